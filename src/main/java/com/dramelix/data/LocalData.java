/*
 * Returns a new mutable list of four fixed Chinese menu labels on each call.
 */
package com.dramelix.data;

import java.util.ArrayList;
import java.util.List;

public class LocalData {

	public static List<String> moreContent(){
		List<String> list=new ArrayList<String>();
		list.add("修改密码");
		list.add("版本升级");
		list.add("意见反馈");
		list.add("关于我们");
		return list;
	}
}

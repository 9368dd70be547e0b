package com.dramelix.data;

import java.io.Serializable;

/**
 * One notice of the home list; it travels to NoticeDetailActivity in an Intent.
 * msg is "1" for a good reply, otherwise the server's message or null.
 */
public class Notice implements Serializable {
	private static final long serialVersionUID = 1L;
	private String href;
	private String time;
	private String title;
	private String msg;

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}

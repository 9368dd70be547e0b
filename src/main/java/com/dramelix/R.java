package com.dramelix;

public final class R {
	public static final class attr {
	}
	public static final class color {
		public static final int bg=0x7f050000;
		public static final int blue=0x7f050004;
		public static final int dark=0x7f050003;
		public static final int dark1=0x7f050008;
		public static final int dialog_bg=0x7f050002;
		public static final int green=0x7f050005;
		public static final int red=0x7f050006;
		public static final int transparent=0x7f050001;
		public static final int white=0x7f050007;
	}
	public static final class dimen {
		public static final int bottom_tab_font_size=0x7f070002;
		public static final int bottom_tab_padding_drawable=0x7f070000;
		public static final int bottom_tab_padding_up=0x7f070001;
		public static final int content_side=0x7f070003;
		public static final int content_top=0x7f070004;
		public static final int list_content=0x7f070005;
		public static final int list_textSize=0x7f070006;
		public static final int normal=0x7f070007;
		public static final int order_textSize=0x7f070008;
	}
	public static final class drawable {
		public static final int account_dis_msg=0x7f020000;
		public static final int back_bg=0x7f020001;
		public static final int back_bg_press=0x7f020002;
		public static final int back_style=0x7f020003;
		public static final int blue_bt_bg=0x7f020004;
		public static final int blue_bt_bg_press=0x7f020005;
		public static final int blue_bt_bg_style=0x7f020006;
		public static final int clickcolor=0x7f020007;
		public static final int deepblue_bt_bg=0x7f020008;
		public static final int deepblue_bt_bg_press=0x7f020009;
		public static final int deepblue_bt_bg_style=0x7f02000a;
		public static final int dialog_title_bg=0x7f02000b;
		public static final int gray_bt_bg=0x7f02000c;
		public static final int gray_bt_bg_press=0x7f02000d;
		public static final int gray_bt_bg_style=0x7f02000e;
		public static final int ic_launcher=0x7f02000f;
		public static final int input=0x7f020010;
		public static final int line=0x7f020011;
		public static final int list_bg=0x7f020012;
		public static final int list_bg_press=0x7f020013;
		public static final int list_style=0x7f020014;
		public static final int menu_bill=0x7f020015;
		public static final int menu_bill_sel=0x7f020016;
		public static final int menu_home=0x7f020017;
		public static final int menu_home_sel=0x7f020018;
		public static final int menu_more=0x7f020019;
		public static final int menu_more_sel=0x7f02001a;
		public static final int menu_order=0x7f02001b;
		public static final int menu_order_sel=0x7f02001c;
		public static final int more_feedback=0x7f02001d;
		public static final int more_flag=0x7f02001e;
		public static final int more_help=0x7f02001f;
		public static final int more_udate=0x7f020020;
		public static final int orange_bt_bg=0x7f020021;
		public static final int orange_bt_bg_press=0x7f020022;
		public static final int orange_bt_bg_style=0x7f020023;
		public static final int remeber=0x7f020024;
		public static final int remeber_check=0x7f020025;
		public static final int remeber_style=0x7f020026;
		public static final int save_bg=0x7f020027;
		public static final int save_bg_press=0x7f020028;
		public static final int save_style=0x7f020029;
		public static final int select_tab_bg=0x7f02002a;
		public static final int select_tab_bg_withbordr=0x7f02002b;
		public static final int selector_bill_style=0x7f02002c;
		public static final int selector_home_sytle=0x7f02002d;
		public static final int selector_more_style=0x7f02002e;
		public static final int selector_order_style=0x7f02002f;
		public static final int state_bg=0x7f020030;
		public static final int state_bg_press=0x7f020031;
		public static final int state_style=0x7f020032;
		public static final int tab_bg=0x7f020033;
		public static final int tab_btn_bg=0x7f020034;
		public static final int test=0x7f020035;
		public static final int title_bg=0x7f020036;
		public static final int transparent=0x7f020038;
		public static final int wel=0x7f020037;
	}
	public static final class id {
		public static final int btAdd=0x7f090014;
		public static final int btCancel=0x7f090023;
		public static final int btLeft=0x7f090002;
		public static final int btLogin=0x7f090033;
		public static final int btPhoto=0x7f090012;
		public static final int btRefresh=0x7f090013;
		public static final int btSave=0x7f090010;
		public static final int btSetup=0x7f090040;
		public static final int btSign=0x7f09000d;
		public static final int btSubmit=0x7f090025;
		public static final int btYes=0x7f090022;
		public static final int cb=0x7f090032;
		public static final int dialog_content=0x7f09001f;
		public static final int dp=0x7f090020;
		public static final int etAddress=0x7f09000b;
		public static final int etCellphone=0x7f090009;
		public static final int etConfirm=0x7f09003c;
		public static final int etLinkman=0x7f090007;
		public static final int etName=0x7f090005;
		public static final int etNew=0x7f09003a;
		public static final int etNumber=0x7f09002d;
		public static final int etOld=0x7f090039;
		public static final int etPassword=0x7f090030;
		public static final int etRemark=0x7f09000f;
		public static final int imageView1=0x7f09001d;
		public static final int imageView2=0x7f09002f;
		public static final int image_left=0x7f09003d;
		public static final int img=0x7f090043;
		public static final int iv=0x7f090044;
		public static final int ivPhoto=0x7f090011;
		public static final int layoutAppointmentDate=0x7f09000a;
		public static final int layoutAppointmentDate1=0x7f09000e;
		public static final int layoutCallState=0x7f090006;
		public static final int layoutRemeber=0x7f090031;
		public static final int layoutSource=0x7f090008;
		public static final int line=0x7f09001e;
		public static final int linearLayout1=0x7f09001c;
		public static final int lineview=0x7f09003f;
		public static final int lv=0x7f090016;
		public static final int main_tab=0x7f090034;
		public static final int pb=0x7f090015;
		public static final int pbListHold=0x7f09002b;
		public static final int radio_button0=0x7f090035;
		public static final int radio_button1=0x7f090036;
		public static final int radio_button2=0x7f090037;
		public static final int radio_button3=0x7f090038;
		public static final int scrollView1=0x7f090004;
		public static final int text1=0x7f09002c;
		public static final int text2=0x7f09002e;
		public static final int text3=0x7f09003b;
		public static final int textView1=0x7f090026;
		public static final int textView3=0x7f09002a;
		public static final int title=0x7f090000;
		public static final int top=0x7f090027;
		public static final int tp=0x7f090021;
		public static final int tvBil=0x7f090028;
		public static final int tvCellPhone=0x7f090019;
		public static final int tvClient=0x7f090045;
		public static final int tvContent=0x7f090024;
		public static final int tvDate=0x7f090041;
		public static final int tvDatetime=0x7f090046;
		public static final int tvGPS=0x7f09000c;
		public static final int tvLinkman=0x7f090018;
		public static final int tvName=0x7f090017;
		public static final int tvOfficeAddress=0x7f09001a;
		public static final int tvRemark=0x7f09001b;
		public static final int tvState=0x7f090029;
		public static final int tvTime=0x7f090042;
		public static final int tvTitle=0x7f090001;
		public static final int tvVer=0x7f09003e;
		public static final int webView=0x7f090003;
	}
	public static final class layout {
		public static final int about=0x7f030000;
		public static final int add_client=0x7f030001;
		public static final int add_visit=0x7f030002;
		public static final int client=0x7f030003;
		public static final int client_detail=0x7f030004;
		public static final int client_item=0x7f030005;
		public static final int datetime_dialog=0x7f030006;
		public static final int dialog=0x7f030007;
		public static final int feedback=0x7f030008;
		public static final int home=0x7f030009;
		public static final int login=0x7f03000a;
		public static final int main=0x7f03000b;
		public static final int modify_pass=0x7f03000c;
		public static final int more=0x7f03000d;
		public static final int more_item=0x7f03000e;
		public static final int networkgpserror=0x7f03000f;
		public static final int notice_detail=0x7f030010;
		public static final int notice_item=0x7f030011;
		public static final int source=0x7f030012;
		public static final int visit=0x7f030013;
		public static final int visit_detail=0x7f030014;
		public static final int visit_item=0x7f030015;
		public static final int welcome=0x7f030016;
	}
	public static final class raw {
		public static final int msg_fast=0x7f040000;
	}
	public static final class string {
		public static final int addOrder=0x7f080009;
		public static final int app_name=0x7f080000;
		public static final int bill=0x7f080003;
		public static final int calling=0x7f080006;
		public static final int cancel=0x7f08000c;
		public static final int cancelOrder=0x7f080008;
		public static final int clickToChooseDate=0x7f08000f;
		public static final int defaultUpdateDownloadUri=0x7f080011;
		public static final int home=0x7f080001;
		public static final int modifyPass=0x7f08000b;
		public static final int more=0x7f080004;
		public static final int noEmpty=0x7f080005;
		public static final int notice=0x7f080010;
		public static final int ok=0x7f08000d;
		public static final int order=0x7f080002;
		public static final int orderDetail=0x7f08000a;
		public static final int save=0x7f08000e;
		public static final int submitOrder=0x7f080007;
	}
	public static final class style {
		public static final int dialog=0x7f060000;
		public static final int main_tab_bottom=0x7f060001;
	}
}

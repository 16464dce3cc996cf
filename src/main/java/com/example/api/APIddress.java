/*
 * Holds the server endpoint table as public static strings: each path except GETPASS starts with
 * "/" and ends in "?", so a caller puts a host such as APIBASEURL in front and appends query
 * parameters after it. Only PASSPHRASE is joined to the host here; the other paths carry no host.
 * Every field is public and non-final, so any class can repoint the host or a path at runtime.
 * Static initialization runs top to bottom, and that fixes what the derived URLs hold.
 */
package com.example.api;

public class APIddress {
    /**
     * Starts false; nothing in this class reads or sets it.
     */
    public static boolean ishuidu = false;
    /**
     * Most paths share the /osp2016/gnapi/ prefix and a versioned folder from V1 to V6. The
     * version is part of the string, so moving to a newer server script means editing the
     * constant: GETTEMPLATE points at V5 while GETXINJIANWORKFORMTEMP reaches the same
     * getTicketFormColumn.php under V1.
     */
    public static String PAYWEIXINWEBINTEFACE = "/osp2016/gnapi/app/V1/serviceCharges.php?";//微信web支付接口
    public static String GETFUJINCOMPANY = "/osp2016/gnapi/getCompanyMapInfo_v1.php?";//获取附近公司列表
    public static String GETGONGGAO = "/osp2016/gnapi/app/common/V1/getNoticeList.php?";//获取公告
    public static String REFZICHAN = "/osp2016/gnapi/app/tickets/V2/updateTicketForm.php?";//获取刷新公司相关信息资产
    /**
     * PHONE and CALL sit under /api/v1/ rather than /osp2016/ and name no .php script, so they
     * form a separate route on the same host once a base is put in front.
     */
    public static String PHONE = "/api/v1/authorityCall?";
    public static String RETURNNODEINFO = "/osp2016/gnapi/app/tickets/V1/returnNodeInfo.php?";//工单编辑 获取当前节点支持的按钮
    public static String ADDWORKFROM = "/osp2016/gnapi/app/tickets/V1/addTicketForm.php?";//新建/修改公司资产单一
    /**
     * ADDWORKFROM and ASSETMODIFYADD name the same addTicketForm.php in the V1 and V2 folders, so
     * the constant a screen uses decides which server version it hits.
     */
    public static String ASSETMODIFYADD = "/osp2016/gnapi/app/tickets/V2/addTicketForm.php?";//公司资产修改/新建
    public static String GETCOMPPROMOREN = "/osp2016/gnapi/app/tickets/V1/getCustomerFieldValue.php?";//公司资产表单显示推广人员
    public static String SETCOMPANYINFO = "/osp2016/gnapi/app/tickets/V1/updateCustomerValues.php?";//根据客户id修改联系人信息
    /**
     * Same path string as SEARCHCONTACTS further down.
     */
    public static String TWOCLIANXIREN2 = "/osp2016/gnapi/app/customer/V2/getContacterList.php?";//详细客户新建联系人
    /**
     * Unlike the others, this path puts ticket before gnapi (/osp2016/ticket/gnapi/), so it cannot
     * be swapped for a neighbour that differs only by version.
     */
    public static String ADDSPARESHEET = "/osp2016/ticket/gnapi/addTicketFormData_v2.php?";//推广人员的配件申请单添加
    public static String GETAPPLYSPAREPART = "/osp2016/gnapi/app/tables/applySparePart.php?";//服务人员的获取配件申请单
    public static String ERWEIMAWORK = "/osp2016/gnapi/getTicketSpecialSearch.php?";//服务人员的二维码点击获取工单
    public static String COMPANYTEMPLATE = "/osp2016/gnapi/app/tickets/V1/getCustomerFields.php?";//服务人员获取联系人表单
    public static String SPLISTTICKETLIST = "/osp2016/gnapi/app/tickets/V1/splitTicketList.php?";//先获取这个得到拆单表单字段
    public static String GETCHAIDAN = "/osp2016/gnapi/app/tickets/V1/appSplitTicket.php?";// 拆单
    /**
     * Same path string as GETCOMPANYLIST; editing one leaves the other on the old endpoint.
     */
    public static String REQUESTCOMPANYINTERFACE2 = "/osp2016/gnapi/app/customer/V2/getCompanyList.php?";// 客户列表的客户公司的数据
    public static String GETHANDLEWAREHOUSE = "/osp2016/gnapi/app/tables/getHandleWarehouseCount.php?";//服务人员的判断处理入库单的总数
    public static String NEWMODFY = "/osp2016/gnapi/execContacter.php?";//推广人员新建修改联系人接口
    public static String GETWAREHOUSEFILED = "/osp2016/gnapi/app/tables/getHandlingWarehousingField.php?";// 获取入库单表单字段
    public static String BATCHUPDATETICKETASS = "/osp2016/gnapi/app/tickets/V1/batchUpdateTicketAssetTable.php?";
    /**
     * A script name can carry its own version, as GetSupportList_v3_7.php does inside V2, so the
     * folder alone does not tell which version is called.
     */
    public static String REQUESTINTERFACESERVICE = "/osp2016/gnapi/app/V2/GetSupportList_v3_7.php?";//获取服务列表接口
    public static String GETROLEINFO = "/osp2016/gnapi/app/V1/apiGetRoleInfo.php?";//获取用户操作权限
    public static String GETIICKETCOUNTBYGROUP = "/osp2016/gnapi/app/tickets/V1/getTicketCountByGroup.php?";//根据用户组ID统计工单数量或当前登录账号可见所有用户组总的工单数量
    public static String GETDISTRIBUTEDANDNEW = "/osp2016/gnapi/app/V1/GetServiceTodoorInfo.php?";//获取上门和未分配的服务单
    public static String GETINVETORYFIELD = "/osp2016/gnapi/app/tables/getInventoryField.php?";// 获取库存字段
    public static String GETINVENTORYDATA = "/osp2016/gnapi/app/tables/getInventoryData.php?";
    public static String GETPILIANGTEMP = "/osp2016/gnapi/app/tickets/V1/batchTicketsEdit.php?";//工单详情触发批量编辑图标 / 不申请配件完成批量编辑
    public static String GETQUICKENTRANCE = "/osp2016/gnapi/app/tickets/V1/getQuickEntrance.php?";//获取工单快捷项接口
    public static String GETCUSTTEMPLIST = "/osp2016/gnapi/app/tickets/V1/getCustomerTemplate.php?";//获取客户模板列表
    public static String CREATECOMPANY = "/osp2016/gnapi/app/V1/AppCreateCompany.php?";//新建公司
    public static String WORKCOPGIVE = "/osp2016/gnapi/app/V2/getTicketCopyUserList.php?";// 复制工单查询使用人员 v2接口
    public static String GETCOMPANYSERVICEv1 = "/osp2016/gnapi/app/customer/V1/getContacterListByCompanyId.php?";//根据公司id获取公司所有联系人接口
    public static String WORKORDERINFO = "/osp2016/gnapi/app/tickets/V4/getTicketInfo.php?";//v4 工单详情接口
    public static String GETCOMPANYLIST = "/osp2016/gnapi/app/customer/V2/getCompanyList.php?";//公司列表
    public static String WORKORDERCUSTOMFILES = "/osp2016/gnapi/app/tickets/V6/getTicketTemplateColumn.php?";//v6工单模板字段接口
    public static String GETQUSETVALUE = "/osp2016/gnapi/app/tickets/V2/fieldValueChangeMacro.php?";//取服务类型字段值变更联动
    public static String SENDBACKSPAREPART = "/osp2016/gnapi/app/tables/sendBackSparePart.php?";//配件详情有待配件和放弃配件的接口
    public static String GETCOMZICHAN = "/osp2016/gnapi/app/customer/V1/getBalanceInfo.php?";//公司资产列表
    public static String ASSETMODIFYADDLIST = "/osp2016/gnapi/app/tickets/V1/addTicketFormBat.php?";//批量修改和新建公司资产
    public static String DEALWITHINVENTORY = "/osp2016/gnapi/app/tables/dealWithInventory.php?";//配件详情接口
    public static String CETTEMPLATEINFO = "/osp2016/gnapi/app/tickets/V4/getTicketFormData.php?";//获取表单模板定义接口  v4 修改公司资产列表
    public static String TICKETNUMBER = "/osp2016/gnapi/app/tickets/V1/ticketNumber.php?";//服务大厅的工单数字角标
    public static String WORKPAY  = "/osp2016/gnapi/app/V1/wechatPay.php?";//微信支付接口
    /**
     * Identical to DELETEFORM, and DELETESPARESHEET reaches the same delTicketForm.php under V3.
     */
    public static String DELETECOMZICHAN = "/osp2016/gnapi/app/tickets/V1/delTicketForm.php?";//删除公司资产
    public static String GETCOMZICHANINFO = "/osp2016/gnapi/app/customer/V1/getBalanceColumn.php?";//获取公司资产表单显示（包含批量修改资产和新建资产）
    public static String GETWORKCOMPANYCETCUST = "/osp2016/gnapi/app/tickets/V1/getTicketCheckedValue.php?";//工单查询下获取客户信息的勾选条件
    public static String COMZICHAN = "/osp2016/gnapi/app/customer/V1/getBalanceList.php?";//公司资产新建系列接口
    public static String WORKORDERHONG = "/osp2016/gnapi/app/tickets/V1/macrosList.php?";//工单宏
    public static String UPDATEBATCHTICKET = "/osp2016/gnapi/app/tickets/V1/updateBatchTicketsEdit.php?";//批量编辑提交接口
    public static String SIGNINPOST = "/osp2016/gnapi/app/signin/V1/signIn.php?";//签到提交接口
    public static String GETMYINFO = "/osp2016/gnapi/app/V1/getServicerAccountInfo.php?";//根据账号id取账号的详细数据
    public static String ACCESSTASKRECORD = "/osp2016/gnapi/app/V1/getAppTurnMissionInfo.php?";//获取抢单记录
    public static String GETBIAOWEI = "/osp2016/gnapi/app/tickets/V3/getTicketFormFooterColumn.php?";//v3获取工单完成表尾字段接口
    public static String GETFORMINFO = "/osp2016/gnapi/app/tickets/V1/getTicketFormData.php?";//工单编辑相关页面接口
    public static String FUNCTIONSWITCH = "/osp2016/gnapi/app/V1/GetFunctionSwitchState.php?";//网上支付开关是否开启
    public static String GETSIGNINLIST = "/osp2016/gnapi/app/signin/V1/getSignInList.php?";//获取签到记录列表
    public static String GETWAREHOUSESLIST = "/osp2016/gnapi/app/tables/getWarehousesList.php?";//获取查询可用仓库列表
    public static String TICKETSERVICESTATUS = "/osp2016/gnapi/app/tickets/V1/getTicketServicerState.php?";//获取入库单附属状态/配件状态/服务按钮
    public static String SCREEN = "/osp2016/gnapi/app/V1/ticketAdvancedQuery.php?";// 高级搜索
    public static String GETSUPPORTNOTICE = "/osp2016/gnapi/app/appGetSupportNotice.php?";//App端某条服务单的客户公告信息接口 筛选出可以点击回复 和可以评论的公告
    public static String UPDATABIAOWEI = "/osp2016/gnapi/app/tickets/V2/updateTicketFormFooter.php?";//v2提交工单完成界面表尾接口
    public static String GETZXINGWORKLIST = "/osp2016/gnapi/ticketListData.php?";//获取最新的工单列表
    public static String GETVISISTASK = "/osp2016/gnapi/app/V1/getOrderColumnInfo.php?";//根据用户账号获取定义好的工单模板的字段信息
    public static String GETVISITTASKINOF = "/osp2016/gnapi/app/V1/getOrderColumnValue.php?";//任务单权限
    public static String POSTNEWVISITTASK = "/osp2016/gnapi/app/V1/updateOrderInfo.php?";//新建任务单接口
    public static String WORKBATCHUPDATA = "/osp2016/gnapi/app/tickets/V2/batchUpdateTicketTable.php?";//v2批量修改工单列表中单元格
    public static String GETHANDLEWAREHOUSEDATA = "/osp2016/gnapi/app/tables/getHandleWarehouseData.php?";//获取处理入库单列表数据
    public static String CALL = "/api/v1/callCenter?";//电话
    public static String WORKFROMSUBMIT = "/osp2016/gnapi/app/tickets/V1/updateTicketForm.php?";//v1提交工单表单/申请配件接口
    public static String GETTICKETTEMPANDINTO = "/osp2016/gnapi/app/tickets/V3/getTicketClumnAndTicketInfo.php?";//v3根据模板编号取工单拓展字段信息
    public static String SEARCHCONTACTS = "/osp2016/gnapi/app/customer/V2/getContacterList.php?";//客户详细
    public static String WORKOREDERDESCRINFO = "/osp2016/gnapi/app/tickets/V4/ticketList.php?";
    public static String GETCUTS = "/osp2016/gnapi/app/V1/GetCustMenu_v1.php?";//获取已有公司列表
    public static String RETURNJILU = "/osp2016/gnapi/app/tickets/V4/getReplyMsg.php?";//工单详情留言记录接口
    public static String DELETEFORM = "/osp2016/gnapi/app/tickets/V1/delTicketForm.php?";//删除公司资产
    public static String GETSHAIXUANTEMP = "/osp2016/gnapi/app/tickets/V1/getHistoryTicketsSearchColumns.php?";//获取当前数据范围内的服务类型
    public static String LOGOUT = "/osp2016/gnapi/app/V1/appTokenCleanup.php?";//用户退出
    public static String DELETESPARESHEET = "/osp2016/gnapi/app/tickets/V3/delTicketForm.php?";//v3删除入库单/拆单接口
    public static String LISHIGONGDAN = "/osp2016/gnapi/app/tickets/V2/getHistoryTicketsByCustomer.php?";//获取根据客户获取历史工单v2
    public static String GETTEMPLATE = "/osp2016/gnapi/app/tickets/V5/getTicketFormColumn.php?";//v5根据模板编号获取工单表单定义接口
    public static String GETBIAOWEIIXNOF = "/osp2016/gnapi/app/tickets/V2/getTicketFormFooterData.php?";//v2工单表尾字段接口
    public static String EDITNINTID = "/osp2016/gnapi/app/customer/V1/editContactClientID.php?";//编辑外部联系人
    public static String NEWWORKORDERSUBMIT = "/osp2016/gnapi/app/tickets/V3/addTickets.php?";//新建工单服务单接口
    public static String GETWORKORDERSERVICE = "/osp2016/gnapi/app/V2/getTicketServiceUserList.php?";//v2 工单详情中改派使用
    public static String WOKORDERHONGPOST = "/osp2016/gnapi/app/tickets/V3/submitTickets.php?";//v3批量提交宏
    public static String GETXINJIANWORKFORMTEMP = "/osp2016/gnapi/app/tickets/V1/getTicketFormColumn.php?";//v1根据公司获取表单定义接口
    public static String GETFROMDATA = "/osp2016/gnapi/app/tickets/V3/getFromData.php?";//v3根据公司获取来源，服务类型，模板信息接口
    public static String LOGIN = "/osp2016/gnapi/app/app_login_v1.php?";//登录接口
    /**
     * The only path without a trailing "?". PASSPHRASE uses it as it stands, so a caller that adds
     * parameters must also add the separator.
     */
    public static String GETPASS = "/osp2016/gnapi/app/V1/getrand.php";
    public static String WORKORDERCLASSFIYZI = "/osp2016/gnapi/app/tickets/V1/ticketQueryList.php?";//工单分类子菜单
    public static String WORKORDERLIST = "/osp2016/gnapi/app/tickets/V1/getTicketTemplate.php?";//v1根据当前账号获取工单模板信息接口

    /**
     * Host root with no trailing slash. Every path above begins with "/", so plain concatenation,
     * as in PASSPHRASE, yields GONGDAN followed directly by /osp2016/gnapi/app/V1/getrand.php.
     */
    public static String GONGDAN = "https://api.helpdesk.example";

    /**
     * Copied from GONGDAN once, at class initialization. A later assignment to GONGDAN does not
     * change APIBASEURL.
     */
    public static String APIBASEURL = GONGDAN; //appbase

    /**
     * Built once, when the class initializes, from the APIBASEURL value at that moment. Later
     * assignments to APIBASEURL or GETPASS do not rebuild it, so code that repoints the host must
     * also reassign PASSPHRASE.
     */
    public static String PASSPHRASE = APIBASEURL + GETPASS; //获取通行证

    /**
     * Has no initializer, so it stays null until other code assigns it, and readers must cope with
     * null.
     */
    public static String PASSPHRASEMA;
}

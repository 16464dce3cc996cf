package com.example.administrator.bangya.im.manager;

import com.example.administrator.bangya.utils.RequsetManagerApp;
import com.example.api.APIddress;

public class RequestManager {
    private static final RequestManager instance = new RequestManager();
    public static String UPDATENOTICEREAD = "/osp2016/gnapi/app/common/V1/updateNoticeReadStatus.php?";//公告已读

    public static RequestManager getInstance() {
        return instance;
    }

    /**
     * Marks the notice nrId read for this agent. The password is not sent: the pass phrase
     * stands for it.
     */
    public String updateNoticeReadStatus(String userName, String passWord, String agentId, String serviceId, String nrId) {
        RequsetManagerApp.getInstance().getPass();
        return RequsetManagerApp.getInstance().get(APIddress.GONGDAN + UPDATENOTICEREAD + "user_name=" + userName
                + "&pass_phrase=" + APIddress.PASSPHRASEMA + "&vendor_id=" + agentId + "&support_id=" + serviceId + "&nr_id=" + nrId);
    }
}

/*
 * Shows one ticket across three ViewPager tabs and submits it, optionally with a macro chosen from
 * a horizontal list. postHong checks required fields in workorderInfo_fragment and
 * workOrderCompany, then posts JSON on a worker thread. Results return through the numbered
 * messages of handler, which drive the dialog built by tintDialog and the refreshes. EventBus
 * events set guanbi, isRead, isLishi and isChaidan and report split progress. Split jobs live in
 * the static ChaidanMap, with further split counts queued in TicketCount. A keyboard bar starts an
 * HMS scan, and onActivityResult routes the decoded value by MainActivity.Tcctype.
 */
package com.example.administrator.bangya.workorder;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.example.administrator.bangya.MainActivity;
import com.example.administrator.bangya.MyApplication;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.adapter.WorkOrderinfoRect;
import com.example.administrator.bangya.bootpage.LoginMessage;
import com.example.administrator.bangya.database.DatabaseManger;
import com.example.administrator.bangya.im.global.Constant;
import com.example.administrator.bangya.im.manager.HttpManager;
import com.example.administrator.bangya.im.manager.RequestManager;
import com.example.administrator.bangya.im.utils.ActivityColleror2;
import com.example.administrator.bangya.im.utils.SoftKeyBoardListener;
import com.example.administrator.bangya.im.view.BubbleLinearLayout2;
import com.example.administrator.bangya.im.widgets.tools.DImenUtil;
import com.example.administrator.bangya.tintdialog_box_class.TintDialog;
import com.example.administrator.bangya.utils.ActivityColleror;
import com.example.administrator.bangya.utils.CheckPermissionsActivity;
import com.example.administrator.bangya.utils.JsonUtil;
import com.example.administrator.bangya.utils.RequsetManagerApp;
import com.example.administrator.bangya.utils.SetActivityHeight;
import com.example.administrator.bangya.utils.StatusBarUtil;
import com.example.administrator.bangya.utils.Utils;
import com.example.administrator.bangya.utils.onRecyclerViewItemClickListener;
import com.example.administrator.bangya.work.Fragment.WorkOrderCompany;
import com.example.administrator.bangya.work.Fragment.WorkorderInfo_fragment;
import com.example.administrator.bangya.work.TintDialog.ChaiDanDig;
import com.example.administrator.bangya.work.TintDialog.ChaiDanLoop;
import com.example.administrator.bangya.workorder_nav_fragment.Work_attribute;
import com.example.administrator.bangya.workorder_nav_fragment.Workordererweimatijaio;
import com.example.api.APIddress;
import com.example.modlue.visittask_modlue.visittask.workorder.Noticenworkorder;
import com.example.modlue.visittask_modlue.visittask.workorder.TicketStatus;
import com.example.modlue.visittask_modlue.visittask.workorder.WorkOrder_macor;
import com.example.modlue.visittask_modlue.visittask.workorder.WorkShuaxin;
import com.example.modlue.visittask_modlue.visittask.workorder.Workhong;
import com.flyco.tablayout.SlidingTabLayout;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

import gnway.com.util.MyActyManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客服的工单详情
 */

public class WorkOrderInfo_company extends CheckPermissionsActivity implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
    private View status_bar;
    /**
     * Ticket id taken from the "tid" extra, which defaults to 0, and replaced by the saved value
     * on recreation. It keys ChaidanMap, the macro cache in databaseManger and every request URL
     * built here.
     */
    public int tid;
    public String rid;
    /**
     * Read from the "count" extra and forwarded only in the type-2 Noticenworkorder posted from
     * event type 1. Handler cases 14 and 15 declare their own local count, which hides this field.
     */
    private int count;
    private RecyclerView recyclerView1;
    private View goback;
    private ImageView gengduo;
    private WorkOrderCompany workOrderCompany;
    private WorkorderInfo_fragment workorderInfo_fragment;
    private TextView title;
    private Work_attribute work_attribute;
    private WorkOrderinfoRect wofr;
    /**
     * Macros shown by wofr. Message 6 replaces the whole list, while the Workhong event clears and
     * refills it in place. Item clicks index into it by adapter position.
     */
    private List<WorkOrder_macor> workhong = new ArrayList<>();
    private TextView tijiao;
    private SlidingTabLayout tablayout;
    /**
     * Closed state of the ticket, taken from the intent or saved state and updated by TicketStatus
     * events. When true, submitting and starting a split are refused with a toast.
     */
    public boolean guanbi;
    public String servicename;
    /**
     * Request code handed to ScanUtil.startScan and matched in onActivityResult. It shares the
     * value 1 with no other request code checked there.
     */
    public static final int DECODE = 1;
    private ProgressBar digpro2;
    private ImageView digimage2;
    /**
     * Static, so it is shared by every instance of this activity and survives onDestroy. Entries
     * keyed by ticket id are added by messages 14 and 15 and by event 24. They are removed only by
     * event 25 when a split completes, so a ticket reopened mid-split still finds its loop.
     */
    public static Map<Integer, ChaiDanLoop> ChaidanMap = new HashMap<>();
    private TextView jinxingzhong;
    private ViewPager viewPager;
    private AlertDialog dialogupdata;
    public static final int CAMERA_REQ_CODE = 111;
    /**
     * Set only by event type 6. Together with guanbi it gates both submit paths, and it picks the
     * style of the tijiao button when the macro list is empty.
     */
    private boolean isRead;
    private DatabaseManger databaseManger;
    InputMethodManager imm;
    /**
     * Set to true by event type 5 and never reset in this class. It decides whether the history
     * entry is visible in the popup menu.
     */
    private boolean isLishi;
    private String companyid;
    private String conid;
    /**
     * Default display height, passed to the fragments' setScrollview helpers when postHong points
     * at a missing required field.
     */
    private int windowheight;
    private AlertDialog promptAlertDialog;
    /**
     * Three-step timer that closes the activity after the prompt dialog is shown. It is cancelled
     * when that dialog is dismissed and in onDestroy.
     */
    private Timer promptTimer;
    private boolean isChaidan;
    /**
     * Bar shown above the soft keyboard. It is rebuilt on every keyBoardShow and dismissed on
     * keyBoardHide.
     */
    private PopupWindow window;
    private ChaiDanDig chaiDanDig;
    String ticketInfo;
    /**
     * Ticket id delivered by event type 25. Message 12 parses it as an int to reopen the activity,
     * and a parse failure is caught and only printed.
     */
    private String first_ticket;
    /**
     * Static edit flag checked by both back paths. It is cleared after a successful submit
     * (message 1) and in onDestroy.
     */
    public static boolean modify;
    /**
     * FIFO queue of split counts that arrive while a loop for tid is still active. Message 15
     * takes the head, and event 25 schedules message 15 while the queue is non-empty.
     */
    private List<Integer> TicketCount = new ArrayList<>();
    /**
     * Created in a field initializer, so it uses the looper of the thread building the activity,
     * and every case below runs on the UI thread. Messages 1, 3, 4 and 5 write into views that
     * only tintDialog assigns, so a dialog must have been opened first. Each of them ends with
     * message 2, which closes that dialog.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Success path. The check image and text appear, the company tab reloads and modify is
            // cleared. Message 13 (detail refresh) fires at 1500 ms, before message 2 closes the
            // dialog at 2000 ms.
            if (message.what == 1) {
                digimage2.setImageResource(R.mipmap.chenggong);
                digimage2.setVisibility(View.VISIBLE);
                digpro2.setVisibility(View.GONE);
                jinxingzhong.setText(MyApplication.getContext().getString(R.string.tijiaochenggong));
                workOrderCompany.refresh();
                modify = false;
                handler.sendEmptyMessageDelayed(2, 2000);
                handler.sendEmptyMessageDelayed(13, 1500);
            } else if (message.what == 2) {
                // Closes the submit dialog and broadcasts a WorkShuaxin carrying rid. The three
                // failure messages and the success message all end here.
                dialogupdata.dismiss();
                WorkShuaxin shuaxin = new WorkShuaxin();
                shuaxin.rid = rid;
                EventBus.getDefault().post(shuaxin);
            } else if (message.what == 3) {
                digimage2.setVisibility(View.VISIBLE);
                digpro2.setVisibility(View.GONE);
                jinxingzhong.setText(MyApplication.getContext().getString(R.string.network_anomalies));
                handler.sendEmptyMessageDelayed(2, 1500);
            } else if (message.what == 4) {
                digimage2.setVisibility(View.VISIBLE);
                digpro2.setVisibility(View.GONE);
                jinxingzhong.setText(MyApplication.getContext().getString(R.string.server_error));
                handler.sendEmptyMessageDelayed(2, 1500);
            } else if (message.what == 5) {
                // Shows message.obj as text. It is used both for the local validation failure
                // (biaodashiwuxiao) and for a server-supplied message.
                digimage2.setVisibility(View.VISIBLE);
                digpro2.setVisibility(View.GONE);
                jinxingzhong.setText(message.obj.toString());
                handler.sendEmptyMessageDelayed(2, 2000);
            } else if (message.what == 6) {
                // Receives the list built by getworkhong. For example, an empty list hides
                // recyclerView1 and shows tijiao instead, styled with the active drawable when
                // isRead is true and the grey one otherwise.
                workhong = (List<WorkOrder_macor>) message.obj;
                wofr.ref(workhong, isRead);
                if (workhong.size() == 0) {
                    recyclerView1.setVisibility(View.GONE);
                    tijiao.setVisibility(View.VISIBLE);
                    if (isRead) {
                        tijiao.setBackground(MyApplication.getContext().getResources().getDrawable(R.drawable.workorder_hong));
                        tijiao.setTextColor(Color.parseColor("#3c9efa"));
                    } else {
                        tijiao.setBackground(MyApplication.getContext().getResources().getDrawable(R.drawable.workorder_hong_hui));
                        tijiao.setTextColor(Color.parseColor("#9c9c9c"));
                    }
                } else {
                    recyclerView1.setVisibility(View.VISIBLE);
                    tijiao.setVisibility(View.GONE);
                }
            } else if (message.what == 7) {
                Utils.showLongToast(MyApplication.getContext(), MyApplication.getContext().getString(R.string.network_anomalies));

            } else if (message.what == 8) {
                finish();
            } else if (message.what == 9) {
                // Sent when the server answers code 1001. This activity receives the posted type-1
                // event itself in onReceiveMessage, which shows the prompt dialog and starts the
                // closing timer.
                Noticenworkorder noticenworkorder = new Noticenworkorder();
                noticenworkorder.setType(1);
                EventBus.getDefault().post(noticenworkorder);
            } else if (message.what == 10) {
                // Sent after the Workhong event refilled workhong in place from the cache. It
                // always passes false where message 6 passes isRead.
                wofr.ref(workhong, false);
                recyclerView1.setVisibility(View.VISIBLE);
                tijiao.setVisibility(View.GONE);

            } else if (message.what == 11) {
                // Closes the split dialog one second after event 25 or 26 marks it finished.
                chaiDanDig.dismiss();
            } else if (message.what == 12) {
                System.out.println("拆完跳转=");
                // Reopens this activity for first_ticket after a split finishes while its dialog
                // was showing. If first_ticket is null or not numeric, parseInt throws and the
                // catch only prints the error.
                Intent intent = new Intent(WorkOrderInfo_company.this, WorkOrderInfo_company.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                try {
                    intent.putExtra("tid", Integer.parseInt(first_ticket));
                    startActivity(intent);
                } catch (Exception e) {
                    System.out.println("拆完跳转=" + e.toString());
                }

            } else if (message.what == 13) {
                workorderInfo_fragment.refresh();
            } else if (message.what == 14) {
                try {
                    // Example: appSplitTicket "3" with no loop for tid creates a dialog and a loop
                    // of 3 and stores it. If a loop exists and its get() returns false, 3 is
                    // appended to TicketCount instead. Parse failures are swallowed.
                    ChaiDanLoop loop = ChaidanMap.get(tid);
                    int count = Integer.parseInt(message.obj.toString());
                    // Only one split per ticket runs at a time. While a loop for tid is
                    // running, further counts wait in TicketCount and message 15 starts them
                    // one by one.
                    if (loop != null && !loop.get()) {
                        System.out.println("拆单=222222222222222222222");
                        TicketCount.add(count);
                    } else {
                        System.out.println("拆单=11111111111111111111111");
                        chaiDanDig = new ChaiDanDig(WorkOrderInfo_company.this, count, 1);
                        ChaiDanLoop chaiDanLoop = new ChaiDanLoop(count, tid);
                        ChaidanMap.put(tid, chaiDanLoop);
                    }
                } catch (Exception e) {

                }


            } else if (message.what == 15) {
                System.out.println("开始第二次拆单");
                // Starts the next queued split from the head of TicketCount, then removes that
                // head. It is scheduled only when event 25 saw a non-empty queue.
                int count = TicketCount.get(0);
                chaiDanDig = new ChaiDanDig(WorkOrderInfo_company.this, count, 1);
                ChaiDanLoop loop = new ChaiDanLoop(TicketCount.get(0), tid);
                ChaidanMap.put(tid, loop);
                TicketCount.remove(0);
            }


            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // here.
            return false;
        }
    });
    /**
     * The back button asks for confirmation when the static modify flag is set, the detail
     * fragment's list is non-empty, or the fragment reports ismodify(). Otherwise it finishes
     * through Utils.finish. onKeyDown repeats the same rule for the hardware back key.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.goback) {
                if (modify || workorderInfo_fragment.getList().size() > 0) {
                    new TintDialog(WorkOrderInfo_company.this).tint3(MyApplication.getContext().getString(R.string.tuichuxiugai));
                } else {
                    if (workorderInfo_fragment.ismodify()) {
                        new TintDialog(WorkOrderInfo_company.this).tint3(MyApplication.getContext().getString(R.string.tuichuxiugai));
                    } else {
                        Utils.finish(WorkOrderInfo_company.this);
                    }
                }

            } else if (view.getId() == R.id.gengduo) {
                // Dims the window first. The popup's dismiss listener restores alpha to 1.
                makeWindowDark();
                showLeftPopWindow(view);
            }
        }
    };
    private PopupWindow loginStatePopWindow;
    private int dpValue5;
    private int dpValue10;
    private int dpValue28;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Copies the login fields from the "userInfo" preferences into LoginMessage before
        // anything else. Every URL built later reads them, and the database is opened per
        // username. The EventBus registration here is undone in onDestroy.
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
        SharedPreferences userInfo = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        LoginMessage.getInstance().companyid = userInfo.getString("agentId", "");
        LoginMessage.getInstance().uid = userInfo.getString("serviceId", "");
        LoginMessage.getInstance().username = userInfo.getString("userName", "");
        LoginMessage.getInstance().pattern = userInfo.getString("pattern", "");
        LoginMessage.getInstance().secretStatus = userInfo.getString("secretStatus", "");
        setContentView(R.layout.activity_work_order_info_company);
        WindowManager wm = (WindowManager) MyApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
        SoftKeyBoardListener.setListener(this, this);
        windowheight = wm.getDefaultDisplay().getHeight();
        DatabaseManger.initializeInstance(WorkOrderInfo_company.this, LoginMessage.getInstance().username);
        databaseManger = DatabaseManger.getInstance();
        EventBus.getDefault().register(this);
        status_bar = findViewById(R.id.status_bar);
        SetActivityHeight.setbarHeight2(MyApplication.getContext(), status_bar);
        Intent intent = getIntent();
        ActivityColleror2.addActivitymain(this);
        ActivityColleror.addActivity(this);
        tid = intent.getIntExtra("tid", 0);
        rid = intent.getStringExtra("rid");
        servicename = intent.getStringExtra("serevcename");
        guanbi = intent.getBooleanExtra("guanbi", false);
        count = intent.getIntExtra("count", 0);
        boolean isClickFromNotification = intent.getBooleanExtra("isClickFromNotification", false);
        // Marks the originating notice as read on HttpManager's executor, so no network call runs
        // on the UI thread.
        if (isClickFromNotification) {
            updateNoticeUnread(intent.getStringExtra("nrId"));
        }
        // Only tid and guanbi are restored from saved state. rid, servicename and count always
        // come from the intent.
        if (savedInstanceState != null) {
            tid = savedInstanceState.getInt("tid");
            guanbi = savedInstanceState.getBoolean("guanbi");
        }
        goback = findViewById(R.id.goback);
        goback.setOnClickListener(onClickListener);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Must run after tid and guanbi are final, because initview passes them to the fragments
        // when it creates them.
        initview();

    }

    private void updateNoticeUnread(final String nrId) {
        HttpManager.getInstance().executeRequest(new Runnable() {
            @Override
            public void run() {
                RequestManager.getInstance().updateNoticeReadStatus(Constant.USER_NAME, Constant.PASS_WORD, Constant.AGENT_ID, Constant.SERVICE_ID, nrId);
            }
        });
    }

    private void initview() {
        tablayout = findViewById(R.id.tice_tab_layout);
        title = findViewById(R.id.title2);
        title.setText(String.format(MyApplication.getContext().getString(R.string.gondan), tid));
        viewPager = findViewById(R.id.workorderpage);
        List<String> list = new ArrayList<>();
        list.add(MyApplication.getContext().getString(R.string.gongdanxinagqing));
        list.add(MyApplication.getContext().getString(R.string.kehuxinxi));
        list.add(MyApplication.getContext().getString(R.string.gongdanshuxing));
        // The detail fragment receives references to the other two fragments, so it can reach them
        // directly.
        work_attribute = new Work_attribute().newInstance(guanbi, false);
        workOrderCompany = new WorkOrderCompany().newInstance(tid);
        workorderInfo_fragment = new WorkorderInfo_fragment().newInstance(tid, servicename, guanbi);
        workorderInfo_fragment.setwork_attribute(work_attribute);
        workorderInfo_fragment.setworkOrderCompany(workOrderCompany);
        Fragment[] fragments = new Fragment[3];
        fragments[0] = workorderInfo_fragment;
        fragments[1] = workOrderCompany;
        fragments[2] = work_attribute;
        WorkorderViewpage_adapter adapter = new WorkorderViewpage_adapter(getSupportFragmentManager(), list, fragments);
        viewPager.setAdapter(adapter);
        tablayout.setViewPager(viewPager);
        // With three pages, a limit of 2 keeps every fragment alive. postHong therefore can query
        // both the detail and company fragments whichever tab is showing.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
        recyclerView1 = findViewById(R.id.recyclerView1);
        recyclerView1.setLayoutManager(new LinearLayoutManager(MyApplication.getContext(), LinearLayoutManager.HORIZONTAL, false));
        wofr = new WorkOrderinfoRect(getLayoutInflater());
        // Submits with the clicked macro's id. Any exception, such as a position that no longer
        // exists after the list was replaced, is swallowed.
        wofr.setOnItemClickListener(new onRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!guanbi && isRead) {
                    try {
                        postHong(workhong.get(position).macor_id);
                    } catch (Exception e) {

                    }

                } else {
                    Utils.showShortToast(MyApplication.getContext(), MyApplication.getContext().getString(R.string.tijiaoshibaigondan));
                }


            }
        });
        recyclerView1.setAdapter(wofr);
        tijiao = findViewById(R.id.tijiao);
        // Submits with an empty macro id. This button is shown only while the macro list is empty.
        tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!guanbi && isRead) {

                    postHong("");
                } else {
                    Utils.showShortToast(MyApplication.getContext(), MyApplication.getContext().getString(R.string.tijiaoshibaigondan));
                }


            }
        });
        gengduo = findViewById(R.id.gengduo);
        gengduo.setOnClickListener(onClickListener);

    }

    /**
     * Checks run in order, and the first failing group stops the submit. First come the detail
     * fields, then the contact check from getCompCon, then the company fields, then the contact
     * fields. In each group the first missing field is scrolled to or expanded and the rest are
     * only marked. The dialog opens only after all groups pass.
     */
    private void postHong(final String hong) {
        //获取需要必填而没填的信息
        List<String> list = workorderInfo_fragment.required();
        if (list.size() > 0) {
            viewPager.setCurrentItem(0);
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    workorderInfo_fragment.setZhanKai(list.get(i));
                    workorderInfo_fragment.setScrollview(windowheight, list.get(i));
                } else {
                    workorderInfo_fragment.setBitian(list.get(i));
                }
            }

            return;
        }


        // A result of 3 skips every company and contact check. A result of 1 stops with a toast on
        // tab 1. Any other value runs comrequired and then conrequired.
        int compcon = workOrderCompany.getCompCon(windowheight);


        if (compcon == 3) {

        } else {
            if (compcon == 1) {
                Utils.showShortToast(MyApplication.getContext(), MyApplication.getContext().getString(R.string.xuanzelianxiren));
                viewPager.setCurrentItem(1);
                return;
            } else {
                list = workOrderCompany.comrequired();
                if (list.size() > 0) {
                    viewPager.setCurrentItem(1);
                    for (int i = 0; i < list.size(); i++) {
                        if (i == 0) {
                            workOrderCompany.setScrollview(windowheight, list.get(i));

                        } else {
                            workOrderCompany.setComBitian(list.get(i));
                        }
                    }

                    return;
                } else {
                    list = workOrderCompany.conrequired();
                    if (list.size() > 0) {
                        viewPager.setCurrentItem(1);
                        for (int i = 0; i < list.size(); i++) {
                            if (i == 0) {
                                workOrderCompany.setconScrollview(windowheight, list.get(i));
                            } else {
                                workOrderCompany.setconBitian(list.get(i));
                            }
                        }
                        return;
                    }
                }
            }
        }


        // The dialog is opened before Verifying runs, because the failure message 5 writes into
        // its views.
        tintDialog(MyApplication.getContext().getString(R.string.tijiaozhong));
        if (!workorderInfo_fragment.Verifying()) {
            Message message = handler.obtainMessage();
            message.what = 5;
            message.obj = MyApplication.getContext().getString(R.string.biaodashiwuxiao);
            handler.sendMessage(message);
            return;
        }

        ticketInfo = workorderInfo_fragment.postHong();
        customInfo = workOrderCompany.getinfo();
        // Both parts are inserted as raw text, so each must already be JSON. For example, "{}" and
        // "{}" give {"customInfo":{},"ticketInfo":{}}.
        final String finalticketinfo = "{\"customInfo\":" + customInfo + ",\"ticketInfo\":" + ticketInfo + "}";

        new Thread(new Runnable() {
            @Override
            public void run() {
                RequsetManagerApp.getInstance().getPass();
                final String url = APIddress.GONGDAN + APIddress.WOKORDERHONGPOST + "user_name=" + LoginMessage.getInstance().username +
                        "&pass_phrase=" + APIddress.PASSPHRASEMA + "&support_id=" + LoginMessage.getInstance().uid + "&vendor_id=" + LoginMessage.getInstance().companyid
                        +
                        "&macro_id=" + hong + "&ticket_id=" + tid +
                        "&user_mode=" + LoginMessage.getInstance().pattern;
                System.out.println("ticketInfo:=" + ticketInfo);
                // Prints the body in 4000-character slices. For example, a 9000-character body
                // prints as pieces of 4000, 4000 and 1000.
                if (finalticketinfo.length() > 4000) {
                    for (int i = 0; i < finalticketinfo.length(); ) {
                        int end = i + 4000;
                        if (end < finalticketinfo.length()) {
                            System.out.println("功单info=" + finalticketinfo.substring(i, end));
                        } else {
                            System.out.println("功单info=" + finalticketinfo.substring(i, finalticketinfo.length()));
                        }

                        i += 4000;
                    }

                } else {
                    System.out.println("功单info=" + finalticketinfo);
                }
                // 日志中隐藏口令
                System.out.println("工单提交url===" + url.replace("&pass_phrase=" + APIddress.PASSPHRASEMA, "&pass_phrase=***"));
                String result = RequsetManagerApp.getInstance().post(url, finalticketinfo);
                System.out.println("工单提交返回=" + result);
                // A "100" reply is treated like no reply and leads to message 3.
                if (result != null && !result.equals("") && !result.equals("100")) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Message 1 schedules the dialog close for 2000 ms after it is handled.
                        // The split start, message 14, is posted with a 2200 ms delay from here.
                        if (Integer.parseInt(String.valueOf(jsonObject.get("code"))) == 0) {
                            handler.sendEmptyMessage(1);
                            boolean has = jsonObject.has("appSplitTicket");
                            if (has) {
                                String count = jsonObject.getString("appSplitTicket");
                                final Message msg = handler.obtainMessage();
                                msg.what = 14;
                                msg.obj = count;
                                handler.sendMessageDelayed(msg, 2200);
                            }

                        } else if (Integer.parseInt(String.valueOf(jsonObject.get("code"))) == 1001) {
                            handler.sendEmptyMessage(9);
                        } else {

                            Message message = handler.obtainMessage();
                            message.what = 5;
                            message.obj = jsonObject.getString("message");
                            handler.sendMessage(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A reply that is not JSON, or that has no "code" field, lands here and
                        // shows the server-error text.
                        handler.sendEmptyMessage(4);
                    }
                } else {
                    handler.sendEmptyMessage(3);
                }

            }


        }).start();
    }


    /**
     * Each call inflates a new dialog and overwrites dialogupdata and the three view fields that
     * the handler writes into. The dialog cannot be cancelled by the user, so only message 2
     * closes it. Example: a 1080 px wide screen gives a width of (int) 615.6 = 615 px.
     */
    private void tintDialog(String text) {
        View inputdig = LayoutInflater.from(this).inflate(R.layout.login_dialog, null);
        dialogupdata = new AlertDialog.Builder(this).setView(inputdig).show();
        Window window = dialogupdata.getWindow();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.57); // 宽度设置为屏幕的0.57
        window.setAttributes(p);
        dialogupdata.setCanceledOnTouchOutside(false);
        dialogupdata.setCancelable(false);
        dialogupdata.getWindow().setBackgroundDrawableResource(R.drawable.dialog_two);
        jinxingzhong = inputdig.findViewById(R.id.text2);
        digimage2 = inputdig.findViewById(R.id.imageto);
        digpro2 = inputdig.findViewById(R.id.reg_req_code_gif_view);
        jinxingzhong.setText(text);


    }


    /**
     * Shows the cached macros for tid at once through message 10. When laiyuan is false it also
     * fetches fresh ones from the server. A type of "1" makes the company tab load the template
     * whose id is workhong3.id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(Workhong workhong3) {
        String data = databaseManger.selectworkhong(tid + "");
        if (data != null && !data.equals("")) {
            workhong.clear();
            try {
                JSONArray jsonArray = new JSONArray(data);
                for (int i = 0; i < jsonArray.length(); i++) {
                    Object object = jsonArray.get(i);
                    WorkOrder_macor workOrder_macor = JsonUtil.parser(object.toString(), WorkOrder_macor.class);
                    workhong.add(workOrder_macor);
                }
                handler.sendEmptyMessage(10);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!workhong3.laiyuan) {
            getworkhong(workhong3.id);
        }
        if (workhong3.type.equals("1")) {
            workOrderCompany.setticketTemplateId(workhong3.id);
            workOrderCompany.getCompanyTemp("1");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(TicketStatus ticketStatus) {
        guanbi = ticketStatus.status;
    }

    String customInfo;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(final Noticenworkorder noticenworkorder) {
        // Event types handled: 1 shows the prompt and closes after the timer, 5 decides the menu
        // entries, and 6 applies the read flag. 17 opens the submit dialog and 18 reports a result
        // computed elsewhere. 24, 25 and 26 start, advance and fail a split. Other types are
        // ignored.
        switch (noticenworkorder.getType()) {
            case 1:

                /**
                 * 1.显示弹框
                 * 2.发送消息给workorder
                 * */
                showPromptDialog();
                startPromptTiming();
                final Noticenworkorder workorder = new Noticenworkorder();
                workorder.setType(2);
                workorder.setCount(count);
                // Forwards the intent's count in a type-2 event for other subscribers.
                EventBus.getDefault().post(workorder);

                break;
            case 5:
                companyid = noticenworkorder.getCompanyid();
                conid = noticenworkorder.getConid();
                // In pattern "0" a non-empty companyid enables history. In other patterns conid
                // must be non-empty and not "0". For example, pattern "1" with conid "0" leaves
                // isLishi unchanged.
                if (LoginMessage.getInstance().pattern.equals("0")) {
                    if (companyid != null && !companyid.equals("")) {
                        isLishi = true;
                    }
                } else {
                    if (conid != null && !conid.equals("0") && !conid.equals("")) {
                        isLishi = true;
                    }
                }

                SharedPreferences preferences = MyApplication.getContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                isChaidan = preferences.getBoolean("splitTicket", false);

                // The more button is only ever made visible here, never hidden.
                if (isLishi || isChaidan) {
                    gengduo.setVisibility(View.VISIBLE);
                }
                break;
            case 6:
                isRead = noticenworkorder.isIsread();
                workOrderCompany.setread(isRead);
                workOrderCompany.setonly();
                work_attribute.setread(isRead);
                break;
            case 17:
                tintDialog(MyApplication.getContext().getString(R.string.tijiaozhong));
                break;
            case 18:
                // A state of 0 reuses the success message. Any other state shows the supplied
                // prompt text.
                if (noticenworkorder.getState() == 0) {
                    handler.sendEmptyMessage(1);
                } else {
                    Message message = handler.obtainMessage();
                    message.what = 5;
                    message.obj = noticenworkorder.getPrompt();
                    handler.sendMessage(message);
                }
                break;
            case 24:
                // Starts a split of the given count immediately, replacing any loop already stored
                // for tid.
                chaiDanDig = new ChaiDanDig(WorkOrderInfo_company.this, noticenworkorder.getChaiDanCount(), 1);
                ChaiDanLoop loop = new ChaiDanLoop(noticenworkorder.getChaiDanCount(), tid);
                ChaidanMap.put(tid, loop);
                break;
            case 25:
                first_ticket = noticenworkorder.getFirst_ticket();
                // Example: for a split of 5, getChaiCount 2 updates the dialog to 2. At 5 the loop
                // is removed, and the dialog shows success and closes after 1 s. At the same
                // moment the activity reopens on first_ticket if the dialog was showing, or a
                // toast appears otherwise. A queued count starts after 1.5 s.
                if (noticenworkorder.getChaiCount() < noticenworkorder.getChaiDanCount()) {
                    System.out.println(noticenworkorder.getChaiCount() + "=" + noticenworkorder.getChaiDanCount());
                    chaiDanDig.setText(noticenworkorder.getChaiCount());
                } else {

                    ChaidanMap.remove(tid);
                    chaiDanDig.setChenggong();
                    handler.sendEmptyMessageDelayed(11, 1000);


                    if (chaiDanDig.isShow()) {
                        handler.sendEmptyMessageDelayed(12, 1000);
                    } else {
                        Utils.showShortToast(MyApplication.getContext(), "拆单完成");
                    }
                    if (TicketCount.size() > 0) {
                        System.out.println("拆单=3333333333333333");
                        handler.sendEmptyMessageDelayed(15, 1500);
                    }
                }
                break;
            case 26:

                // Marks the split failed and closes the dialog one second later.
                chaiDanDig.setShibai();
                handler.sendEmptyMessageDelayed(11, 1000);
                break;
        }
    }

    private void showPromptDialog() {
        //设置自定义弹窗的布局文件
        View dialogView = LayoutInflater.from(this).inflate(R.layout.prompt_dialog, null);
        ImageView promptImage;
        TextView promptText;
        promptImage = dialogView.findViewById(R.id.prompt_image);
        promptText = dialogView.findViewById(R.id.prompt_text);
        promptText.setText(MyApplication.getContext().getString(R.string.chawucigongdan));
        promptText.setTextColor(Color.parseColor("#b1b1b1"));
        promptImage.setImageResource(R.mipmap.commit_no_reply);

        showPromptDialog(dialogView);
    }

    /**
     * 开始定时3s
     */
    private void startPromptTiming() {
        if (promptTimer != null) {
            promptTimer.cancel();
        }
        promptTimer = new Timer();
        TimerTask task = new TimerTask() {
            int ticks = 0;

            @Override
            public void run() {
                ticks++;
                if (ticks == 3) {
                    Message message = new Message();
                    message.what = 8;
                    handler.sendMessage(message);
                }
            }
        };

        promptTimer.schedule(task, 0, 1000);
    }

    private void showPromptDialog(View view) {
        // The dialog is built on the activity that MyActyManager reports as current, not
        // necessarily this one.
        AlertDialog.Builder builder = new AlertDialog.Builder(MyActyManager.getInstance().getCurrentActivity(), R.style.MyDialog);
        builder.setView(view);
        promptAlertDialog = builder.create();
        promptAlertDialog.setCanceledOnTouchOutside(false);
        promptAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Dismissing the prompt cancels the timer, so the activity stays open if the
                // dialog closes before message 8 is sent.
                promptTimer.cancel();
            }
        });
        promptAlertDialog.show();
        Window window = promptAlertDialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.DialogBottom);  //添加动画
        }
    }


    public void getworkhong(final String temp) {
        // Runs off the UI thread. A new list is filled here and handed to message 6, which shows
        // it. Server data is cached per ticket, and the cache is read when the request fails.
        new Thread(new Runnable() {
            @Override
            public void run() {
                RequsetManagerApp.getInstance().getPass();
                final String url = APIddress.GONGDAN + APIddress.WORKORDERHONG + "user_name=" + LoginMessage.getInstance().username +
                        "&pass_phrase=" + APIddress.PASSPHRASEMA + "&vendor_id=" + LoginMessage.getInstance().companyid + "&ticket_id=" + tid +
                        "&ticket_template_id=" + temp + "&support_id=" + LoginMessage.getInstance().uid;
                String result = RequsetManagerApp.getInstance().get(url);
                System.out.println("获取工单宏");
                final List<WorkOrder_macor> hong = new ArrayList<>();
                if (result != null && !result.equals("") && !result.equals("100")) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (Integer.parseInt(String.valueOf(jsonObject.get("code"))) == 0) {
                            // Code 0 parses "data" into the list. Any other code sends an empty
                            // list, but the cache write below still runs. If "data" is missing,
                            // the JSONException path sends the list without updating the cache.
                            JSONArray jsonArray = new JSONArray(jsonObject.get("data").toString());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                WorkOrder_macor company_temp = JsonUtil.parser(jsonArray.get(i).toString(), WorkOrder_macor.class);
                                hong.add(company_temp);
                            }
                            handler.obtainMessage(6, hong).sendToTarget();
                        } else {
                            handler.obtainMessage(6, hong).sendToTarget();
                        }
                        databaseManger.updataworkhong(jsonObject.get("data").toString(), tid + "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        handler.obtainMessage(6, hong).sendToTarget();
                    }

                } else {
                    // With no usable reply, the cached JSON for tid is parsed instead. Both caught
                    // failures still send message 6 with whatever was parsed, possibly an empty
                    // list.
                    String data = databaseManger.selectworkhong(tid + "");
                    try {
                        JSONArray jsonArray = new JSONArray(data);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            WorkOrder_macor workOrder_macor = JsonUtil.parser(jsonArray.get(i).toString(), WorkOrder_macor.class);
                            hong.add(workOrder_macor);
                        }
                        handler.obtainMessage(6, hong).sendToTarget();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        handler.obtainMessage(6, hong).sendToTarget();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        handler.obtainMessage(6, hong).sendToTarget();
                    }
                }

            }
        }).start();


    }

    /**
     * 设置窗口背景色为半透明
     */
    private void makeWindowDark() {
        // Alpha 0.8 stays until the more popup is dismissed, when its listener sets it back to 1.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = 0.8f;
        getWindow().setAttributes(layoutParams);
    }


    /**
     * 弹出PopupWindow
     */
    private void showLeftPopWindow(View v) {
        // The popup is built once and reused. Entry visibility therefore reflects isLishi and
        // isChaidan as they were at the first tap.
        if (loginStatePopWindow == null) {
            //设置PopupWindow的布局。
            BubbleLinearLayout2 popLayout = (BubbleLinearLayout2) LayoutInflater.from(this).inflate(R.layout.gengduo, null);
            int width = DImenUtil.dip2px(this, 116);
            loginStatePopWindow = new PopupWindow(popLayout, width, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            loginStatePopWindow.setAnimationStyle(R.style.PopupWindowAnimation);
            loginStatePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                    layoutParams.alpha = 1f;
                    getWindow().setAttributes(layoutParams);
                }
            });
            // The background drawable, together with the outside-touchable and focusable settings,
            // lets a touch outside or the back key close the popup.
            loginStatePopWindow.setBackgroundDrawable(new BitmapDrawable());
            loginStatePopWindow.setOutsideTouchable(true);
            loginStatePopWindow.setFocusable(true);
            // 获取布局中的控件
            TextView text = popLayout.findViewById(R.id.text);
            if (!isLishi) {
                text.setVisibility(View.GONE);
            }

            TextView split_ticket = popLayout.findViewById(R.id.split_ticket);
            if (isChaidan) {
                split_ticket.setVisibility(View.VISIBLE);
            }
            split_ticket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no loop stored for tid, or a loop whose get() is true, a new split is
                    // offered through TintDialog.init7, unless the ticket is closed. Otherwise the
                    // existing progress dialog is shown again, or rebuilt from the loop's values
                    // when none exists in this instance.
                    ChaiDanLoop loop = ChaidanMap.get(tid);
                    if (loop == null || loop.get()) {
                        if (!guanbi) {
                            TintDialog tintDialog = new TintDialog(WorkOrderInfo_company.this);
                            tintDialog.init7(tid);
                        } else {
                            Utils.showShortToast(MyApplication.getContext(), MyApplication.getContext().getString(R.string.gdgbbkcd));
                        }
                    } else {
                        if (chaiDanDig != null) {
                            chaiDanDig.show();
                        } else {
                            chaiDanDig = new ChaiDanDig(WorkOrderInfo_company.this, loop.getCount(), loop.getx() + 1);
                        }

                    }

                    loginStatePopWindow.dismiss();
                }
            });
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the history list with the ids recorded by event type 5.
                    Intent intent = new Intent(WorkOrderInfo_company.this, HistoricalWorkorder.class);
                    intent.putExtra("companyid", companyid);
                    intent.putExtra("conid", conid);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    loginStatePopWindow.dismiss();
                }
            });

        }

        loginStatePopWindow.showAsDropDown(v, dpValue5, -dpValue10);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Four request codes are routed here: 20 forwards a payname as event type 8, and 13 with
        // result 1 forwards a filter id and title. 30 passes a reply id to the detail fragment.
        // DECODE writes the scanned text into the field recorded in MainActivity. For DECODE only
        // a non-null result intent is required, and the result code is not checked.
        if (requestCode == 20 && resultCode == RESULT_OK) {
            String payname = data.getStringExtra("payname");
            Noticenworkorder noticenworkorder = new Noticenworkorder();
            noticenworkorder.setType(8);
            noticenworkorder.setPayname(payname);
            EventBus.getDefault().post(noticenworkorder);
        } else if (requestCode == 13 && resultCode == 1) {
            String serverid = data.getStringExtra("filter");
            String name = data.getStringExtra("filtertitle");
            Workordererweimatijaio jaio = new Workordererweimatijaio(serverid, name);
            EventBus.getDefault().post(jaio);
        } else if (requestCode == 30 && resultCode == RESULT_OK) {
            String zhishi_id = data.getStringExtra("ticketReplyId");
            workorderInfo_fragment.setZhishi(zhishi_id);

        } else if (requestCode == DECODE && data != null) {
            HmsScan obj = data.getParcelableExtra(ScanUtil.RESULT);
            if (obj != null) {// 展示解码结果
                String bianhao = obj.originalValue;
                // Tcctype 1 targets the detail fragment, 2 a company field and 3 a contact field.
                // Any other value drops the scan.
                if (MainActivity.Tcctype == 1) {
                    workorderInfo_fragment.setEdittexts(MainActivity.field_name, bianhao);
                } else if (MainActivity.Tcctype == 2) {
                    workOrderCompany.setCompanyEdit(MainActivity.field_name, bianhao);
                } else if (MainActivity.Tcctype == 3) {
                    workOrderCompany.setConEdit(MainActivity.field_name, bianhao);
                }

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posts the string "p" once per raised flag, then clears the flag so later resumes do not
        // repeat it.
        if (GoodsInfo.ist) {
            EventBus.getDefault().post("p");
            GoodsInfo.ist = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Removing all handler messages stops delayed work such as messages 2, 12, 13 and 15 from
        // touching this destroyed activity. The static ChaidanMap is left untouched, so split
        // state outlives the screen.
        super.onDestroy();
        ActivityColleror.removeActivity(this);
        ActivityColleror2.removeActivitymain(this);
        Workservice.isser = false;
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        GoodsInfo.clouname = null;
        modify = false;
        handler.removeCallbacksAndMessages(null);
        if (promptTimer != null) {
            promptTimer.cancel();
        }
    }

    /**
     * 保存工单号与关闭状态，重建时恢复
     *
     * @param outState
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("tid", tid);
        outState.putBoolean("guanbi", guanbi);


    }


    /**
     * Returns the result of hideSoftInputFromWindow, or false when no input method service is
     * available.
     */
    public static Boolean hideInputMethod(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When a tap lands outside the focused EditText, focus is cleared and the keyboard hidden.
        // If hiding succeeded, the down event is consumed, so the tap does not also reach the view
        // underneath.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();  // 得到焦点
            if (isShouldHideInput(v, ev)) {  // 判断用户点击的是否是输入框以外的区域
                v.clearFocus();
                if (hideInputMethod(this, v)) { // 收起键盘
                    return true; // 消隐键盘后，后续事件不再传递
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Example: an EditText at left 100, top 500, 300 wide and 80 high covers x from 100 to 400 and
     * y from 500 to 580. A tap at (50, 520) returns true and a tap at (200, 540) returns false.
     * The comparisons are strict, so a tap exactly on an edge counts as outside. A focus that is
     * not an EditText always returns false.
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // 点击的是输入框区域，保留点击EditText的事件
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes every back press. The activity only closes when no edits are pending, by the
        // same rule as the goback button.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (modify || workorderInfo_fragment.getList().size() > 0) {
                new TintDialog(WorkOrderInfo_company.this).tint3(MyApplication.getContext().getString(R.string.tuichuxiugai));
            } else {
                if (workorderInfo_fragment.ismodify()) {
                    new TintDialog(WorkOrderInfo_company.this).tint3(MyApplication.getContext().getString(R.string.tuichuxiugai));
                } else {
                    Utils.finish(WorkOrderInfo_company.this);
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void keyBoardShow(int height) {

        if (window != null) {
            if (window.isShowing()) {
                window.dismiss();
            }
        }
        // The bar is placed at keyboard height plus navigation bar height from the bottom. For
        // example, 800 + 120 places it 920 px up, just above the keyboard.
        showPopWindow(height + Utils.getNavigationBarHeight(this));

    }

    @Override
    public void keyBoardHide(int height) {
        if (window != null) {
            window.dismiss();
        }


    }

    /**
     * The bar is not focusable, so showing it leaves the keyboard and the focused field in place.
     * Each call creates a new PopupWindow, so the caller must dismiss the old one first.
     */
    public void showPopWindow(int height) {
        View view = LayoutInflater.from(this).inflate(R.layout.keybutpop, null);
        View saomiao = view.findViewById(R.id.saoyisao);
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(false); //设置false后，软键盘弹起就不会消失
        window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setOutsideTouchable(false);
        window.showAtLocation(view, Gravity.BOTTOM, 0, height);

        saomiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideInput(WorkOrderInfo_company.this);
                // Hides the keyboard before the permission request. The scan then starts from
                // onRequestPermissionsResult, or directly on older systems.
                requestPermission(CAMERA_REQ_CODE, DECODE);
                window.dismiss();
            }
        });

    }

    private void requestPermission(int requestCode, int defaultView) {
        // From Android M on, the camera and storage permissions are requested and the scan waits
        // for the result. Below M, the scan starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
        } else {
            ScanUtil.startScan(WorkOrderInfo_company.this, defaultView, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(0).create());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The scan starts only when the request code matches and the first two results are both
        // granted. Any denial, or fewer than two results, does nothing.
        if (permissions != null && grantResults != null && grantResults.length >= 2) {
            boolean grantedPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED;
            if (grantedPermission && requestCode == CAMERA_REQ_CODE) {
                ScanUtil.startScan(WorkOrderInfo_company.this, DECODE, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(0).create());
            }
        }
    }


}

/*
 * Shows one ticket's fields in a scroll view and passes the loaded ticket on to the rest of the
 * ticket screen. refresh requests the ticket by the tid argument, and show rebuilds the field
 * views through a FieldGroup. show also hands the attributes array to the Work_attribute page and
 * posts EventBus notices for the template's macros, the closed state and the read flag. Both
 * setters must run before the first successful response arrives, because show uses them without
 * checks. The other public methods let the screen check, mark, scroll to and collect the fields;
 * postHong merges these values with the attribute page's values.
 */
package com.example.administrator.bangya.work.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.administrator.bangya.MyApplication;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.bootpage.LoginMessage;
import com.example.administrator.bangya.utils.RequsetManagerApp;
import com.example.administrator.bangya.utils.Utils;
import com.example.administrator.bangya.workorder_nav_fragment.Work_attribute;
import com.example.api.APIddress;
import com.example.modlue.visittask_modlue.visittask.workorder.Noticenworkorder;
import com.example.modlue.visittask_modlue.visittask.workorder.TicketStatus;
import com.example.modlue.visittask_modlue.visittask.workorder.Workhong;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;

/**
 * Tab 1 of the ticket screen: the ticket's fields.
 */
public class WorkorderInfo_fragment extends Fragment {
    /**
     * Holds the field state that required, mark, matches, values and changed all read, so their
     * answers follow the last response shown.
     */
    private final FieldGroup fields = new FieldGroup(1);
    private Work_attribute work_attribute;
    private WorkOrderCompany workOrderCompany;
    private ScrollView scrollView;
    private LinearLayout fieldsView;
    private TextView payname;
    /**
     * Template of the last loaded ticket; it is null until the first successful load, so that load
     * always sends the company template request.
     */
    private String ticketTemplateId;
    /**
     * Set by setZhishi. While it is non-null, ismodify is true and postHong sends it; a successful
     * load resets it.
     */
    private String ticketReplyId;

    /**
     * Configures and returns this same instance rather than a new one. Only tid is stored, and
     * refresh needs it, so call this before the fragment's view is created.
     */
    public WorkorderInfo_fragment newInstance(int tid, String servicename, boolean guanbi) {
        Bundle bundle = new Bundle();
        bundle.putInt("tid", tid);
        setArguments(bundle);
        return this;
    }

    public void setwork_attribute(Work_attribute work_attribute) {
        this.work_attribute = work_attribute;
    }

    public void setworkOrderCompany(WorkOrderCompany workOrderCompany) {
        this.workOrderCompany = workOrderCompany;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        scrollView = (ScrollView) inflater.inflate(R.layout.workorder_page, container, false);
        fieldsView = scrollView.findViewById(R.id.fields);
        // The payment name is a plain view added to the container before any field, so show can
        // clear from index 1 onward and keep it across reloads.
        payname = new TextView(getContext());
        payname.setTag("payname");
        payname.setVisibility(View.GONE);
        fieldsView.addView(payname);
        refresh();
        return scrollView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Loads the ticket again; a reply chosen and not yet sent is dropped.
     */
    public void refresh() {
        // The query is built from the tid argument and the login's pattern, sent as user_mode; the
        // response goes to show through the callback.
        RequsetManagerApp.getInstance().get(APIddress.WORKORDERINFO, "&ticket_id=" + getArguments().getInt("tid")
                + "&user_mode=" + LoginMessage.getInstance().pattern, new RequsetManagerApp.Result() {
            @Override
            public void onResult(String result) {
                show(result);
            }
        });
    }

    private void show(String result) {
        // A response that arrives after the fragment is detached is dropped without touching the
        // views.
        if (!isAdded()) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            // Code 1001 posts a type 1 notice and shows nothing, any other non-zero code shows the
            // server's message, and only code 0 goes on.
            if (code == 1001) {
                Noticenworkorder notFound = new Noticenworkorder();
                notFound.setType(1);
                EventBus.getDefault().post(notFound);
                return;
            } else if (code != 0) {
                Utils.showShortToast(MyApplication.getContext(), jsonObject.optString("message"));
                return;
            }
            JSONObject data = jsonObject.getJSONObject("data");
            boolean isread = data.getBoolean("isread");
            // Removes every child except the first, so a reload starts from an empty field list;
            // when only payname is present the count is 0 and nothing is removed.
            fieldsView.removeViews(1, fieldsView.getChildCount() - 1);
            fields.show(fieldsView, data.getJSONArray("fields"), isread, null);
            ticketReplyId = null;
            String template = data.getString("ticket_template_id");
            // With laiyuan false the macros are not limited to the cached ones; type is always "0"
            // here.
            Workhong workhong = new Workhong();
            workhong.id = template;
            workhong.type = "0";
            workhong.laiyuan = false;
            EventBus.getDefault().post(workhong);
            TicketStatus ticketStatus = new TicketStatus();
            ticketStatus.status = data.getBoolean("closed");
            EventBus.getDefault().post(ticketStatus);
            Noticenworkorder read = new Noticenworkorder();
            read.setType(6);
            read.setIsread(isread);
            EventBus.getDefault().post(read);
            // The attribute page keeps the array and draws it as soon as its view exists.
            work_attribute.setAttributes(data.getJSONArray("attributes"));
            // The company template request runs only when the template changes. The first load
            // always sends it because ticketTemplateId starts null, and reloading a ticket whose
            // template is unchanged skips it.
            if (!template.equals(ticketTemplateId)) {
                ticketTemplateId = template;
                workOrderCompany.setticketTemplateId(template);
                workOrderCompany.getCompanyTemp("0");
            }
        } catch (JSONException e) {
            // A missing or mistyped key stops the method partway, and whatever was already shown
            // or posted stays. For example, without "attributes" the fields and all three notices
            // go out, but the attribute page and the company template are not updated.
            Utils.showShortToast(MyApplication.getContext(), MyApplication.getContext().getString(R.string.network_anomalies));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(Noticenworkorder noticenworkorder) {
        // Only type 8 notices are handled. They reveal the payname view with the posted text, and
        // it then stays visible through reloads.
        if (noticenworkorder.getType() == 8) {
            payname.setText(noticenworkorder.getPayname());
            payname.setVisibility(View.VISIBLE);
        }
    }

    public List<String> required() {
        return fields.required();
    }

    public void setZhanKai(String name) {
        fields.mark(name);
    }

    public void setScrollview(int windowHeight, String name) {
        fields.scrollTo(scrollView, windowHeight, name);
    }

    public void setBitian(String name) {
        fields.mark(name);
    }

    public boolean Verifying() {
        return fields.matches();
    }

    /**
     * The ticket's field and attribute values, and the chosen reply, as a JSON object.
     */
    public String postHong() {
        // Attribute values are written over the field values, so an attribute with a field's name
        // replaces that field. A JSONException leaves the object as built so far, and that object
        // is still returned.
        JSONObject values = fields.values();
        try {
            JSONObject attributes = work_attribute.getValues();
            for (Iterator<String> names = attributes.keys(); names.hasNext(); ) {
                String name = names.next();
                values.put(name, attributes.get(name));
            }
            if (ticketReplyId != null) {
                values.put("ticketReplyId", ticketReplyId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return values.toString();
    }

    public List<String> getList() {
        return fields.changed();
    }

    /**
     * True from a setZhishi call with a non-null id until the next successful load clears it.
     */
    public boolean ismodify() {
        return ticketReplyId != null;
    }

    public void setEdittexts(String name, String value) {
        fields.set(name, value);
    }

    public void setZhishi(String ticketReplyId) {
        this.ticketReplyId = ticketReplyId;
    }
}

/*
 * Shows the ticket's company and contact fields in one scrolling column, each part held in its own
 * FieldGroup. getCompanyTemp fetches both parts for the ticket id in the arguments and the
 * template id set beforehand. It stores the result in data, redraws the page and posts the company
 * and contact ids as EventBus type 5. The host then queries and fills the page through the
 * remaining methods.
 */
package com.example.administrator.bangya.work.Fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.administrator.bangya.R;
import com.example.administrator.bangya.bootpage.LoginMessage;
import com.example.administrator.bangya.utils.RequsetManagerApp;
import com.example.administrator.bangya.workorder.WorkOrderInfo_company;
import com.example.api.APIddress;
import com.example.modlue.visittask_modlue.visittask.workorder.Noticenworkorder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Tab 2 of the ticket screen: the customer's company and contact fields of the ticket's template.
 */
public class WorkOrderCompany extends Fragment {
    private final FieldGroup company = new FieldGroup(2);
    private final FieldGroup contact = new FieldGroup(3);
    private ScrollView scrollView;
    private LinearLayout fieldsView;
    private TextView contactTitle;
    private JSONObject data;
    private String ticketTemplateId;
    private boolean isRead;
    /**
     * The watcher is attached after each input has its loaded value, so loading text does not set
     * the modify flag and only later edits do.
     */
    private final TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            WorkOrderInfo_company.modify = true;
        }
    };

    /**
     * Stores the ticket id in this same fragment's arguments and returns this fragment rather than
     * a new one. getCompanyTemp reads the id from there.
     */
    public WorkOrderCompany newInstance(int tid) {
        Bundle bundle = new Bundle();
        bundle.putInt("tid", tid);
        setArguments(bundle);
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        scrollView = (ScrollView) inflater.inflate(R.layout.workorder_page, container, false);
        fieldsView = scrollView.findViewById(R.id.fields);
        // This covers the case where data arrived before the view existed; show does nothing while
        // data is still null.
        show();
        return scrollView;
    }

    public void setticketTemplateId(String ticketTemplateId) {
        this.ticketTemplateId = ticketTemplateId;
    }

    /**
     * Loads the customer part of the ticket's template, with the customer's values; type "1"
     * follows a change of the ticket's template.
     */
    public void getCompanyTemp(String type) {
        RequsetManagerApp.getInstance().get(APIddress.COMPANYTEMPLATE, "&ticket_id=" + getArguments().getInt("tid")
                + "&ticket_template_id=" + ticketTemplateId, new RequsetManagerApp.Result() {
            @Override
            public void onResult(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A reply that arrives after the fragment has been detached is dropped. So is
                    // any code other than 0. A reply that is not JSON, such as "100", lands in the
                    // catch.
                    if (isAdded() && jsonObject.getInt("code") == 0) {
                        data = jsonObject.getJSONObject("data");
                        show();
                        // Posted after the page is redrawn, so subscribers see the ids of the data
                        // now on screen.
                        Noticenworkorder customer = new Noticenworkorder();
                        customer.setType(5);
                        customer.setCompanyid(data.optString("company_id"));
                        customer.setConid(data.optString("contacter_id"));
                        EventBus.getDefault().post(customer);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void show() {
        if (fieldsView == null || data == null) {
            return;
        }
        // The page is rebuilt from scratch, and each FieldGroup.show clears its earlier inputs, so
        // a second load does not duplicate rows.
        fieldsView.removeAllViews();
        JSONArray companyFields = data.optJSONArray("company");
        JSONArray contactFields = data.optJSONArray("contact");
        if (companyFields.length() > 0) {
            fieldsView.addView(title(R.string.gongsi));
        }
        // isRead is passed as the enabled flag, so a true isRead leaves the inputs editable.
        company.show(fieldsView, companyFields, isRead, watcher);
        // contactTitle is kept even when it is not added, because getCompCon scrolls by its
        // position.
        contactTitle = title(R.string.lianxiren);
        if (contactFields.length() > 0) {
            fieldsView.addView(contactTitle);
        }
        contact.show(fieldsView, contactFields, isRead, watcher);
    }

    private TextView title(int text) {
        TextView title = new TextView(getContext());
        title.setText(text);
        title.setTextColor(0xff3c9efa);
        return title;
    }

    public void refresh() {
        // Without a template id there is nothing to ask for, so no request is made.
        if (ticketTemplateId != null) {
            getCompanyTemp("0");
        }
    }

    /**
     * 3 when the template has no customer part, 1 while the ticket has no contact (the page then
     * scrolls to the contact fields), else 2.
     */
    public int getCompCon(int windowHeight) {
        // This holds only after a load, since both groups start with empty field lists.
        if (company.isEmpty() && contact.isEmpty()) {
            return 3;
        }
        // data must already be loaded here. The contacter id counts as missing when it is "" or
        // "0"; for example "0" scrolls the contact title to a quarter of the window's height and
        // returns 1.
        String contacterId = data.optString("contacter_id");
        if (contacterId.equals("") || contacterId.equals("0")) {
            scrollView.smoothScrollTo(0, Math.max(0, contactTitle.getTop() - windowHeight / 4));
            return 1;
        }
        return 2;
    }

    public List<String> comrequired() {
        return company.required();
    }

    public List<String> conrequired() {
        return contact.required();
    }

    public void setScrollview(int windowHeight, String name) {
        company.scrollTo(scrollView, windowHeight, name);
    }

    public void setComBitian(String name) {
        company.mark(name);
    }

    public void setconScrollview(int windowHeight, String name) {
        contact.scrollTo(scrollView, windowHeight, name);
    }

    public void setconBitian(String name) {
        contact.mark(name);
    }

    /**
     * {"company":{...},"contact":{...}}, the values of both parts.
     */
    public String getinfo() {
        JSONObject info = new JSONObject();
        try {
            // Each part maps its field names to the current text of the inputs.
            info.put("company", company.values());
            info.put("contact", contact.values());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info.toString();
    }

    public void setCompanyEdit(String name, String value) {
        company.set(name, value);
    }

    public void setConEdit(String name, String value) {
        contact.set(name, value);
    }

    public void setread(boolean isRead) {
        // Only stored here; it reaches the inputs at the next show or when setonly is called.
        this.isRead = isRead;
    }

    /**
     * The inputs follow isRead.
     */
    public void setonly() {
        // Both groups take the same flag, with true enabling their inputs.
        company.setEnabled(isRead);
        contact.setEnabled(isRead);
    }
}

package com.example.administrator.bangya.workorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.example.administrator.bangya.R;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Test;

public class OpenTicketTest extends ScreenTest {
    @Test
    public void showsTitleTabsFieldsCustomerAndAttributes() {
        WorkOrderInfo_company screen = open(1001);
        waitFor(() -> field(screen, "company_name") != null);
        assertEquals("工单#1001", ((TextView) screen.findViewById(R.id.title2)).getText().toString());
        SlidingTabLayout tabs = screen.findViewById(R.id.tice_tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("客户信息", tabs.getTitleView(1).getText().toString());
        assertEquals("打印机无法打印", field(screen, "title").getText().toString());
        assertEquals("示例科技", field(screen, "company_name").getText().toString());
        assertEquals("王五", field(screen, "contact_name").getText().toString());
        assertEquals("张三", field(screen, "servicer").getText().toString());
    }
}

/*
 * Stand-in for the helpdesk server, which can't be had here. It serves only the paths the app
 * calls, keeps its tickets in memory, seeded at start, and computes each reply from that state:
 * {"code":0,"data":...}, code 1001 when the ticket does not exist, another code with a message
 * for any other refusal. Run: HelpdeskServer PORT (0 takes a free one).
 */
package helpdesk;

import com.example.administrator.bangya.im.manager.RequestManager;
import com.example.api.APIddress;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

public class HelpdeskServer {
    static class Template {
        List<Map<String, Object>> fields = new ArrayList<>();
        List<Map<String, Object>> attributes = new ArrayList<>();
        List<Map<String, Object>> company = new ArrayList<>();
        List<Map<String, Object>> contact = new ArrayList<>();
        List<Macro> macros = new ArrayList<>();
    }

    static class Macro {
        String macor_id;
        String name;
        Map<String, String> values = new HashMap<>();
        boolean close;
        int split;
    }

    public static class Ticket {
        public String template;
        public boolean closed;
        public boolean editable = true;
        public String companyId;
        public String contacterId;
        public Map<String, String> values = new HashMap<>();
    }

    private static final Gson gson = new Gson();
    private final HttpServer server;
    private final Map<String, Template> templates = new HashMap<>();
    private final Set<String> passes = Collections.synchronizedSet(new HashSet<String>());
    public final Map<Integer, Ticket> tickets = new TreeMap<>();
    public final Map<String, Map<String, String>> companies = new HashMap<>();
    public final Map<String, Map<String, String>> contacts = new HashMap<>();
    public final List<String> noticesRead = new ArrayList<>();

    public HelpdeskServer(int port) throws IOException {
        seed();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        HelpdeskServer server = new HelpdeskServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("helpdesk server on " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static Map<String, Object> field(String name, String title, boolean required, String regex) {
        Map<String, Object> field = new LinkedHashMap<>();
        field.put("name", name);
        field.put("title", title);
        field.put("required", required);
        field.put("regex", regex);
        return field;
    }

    private static Macro macro(String id, String name, boolean close, int split) {
        Macro macro = new Macro();
        macro.macor_id = id;
        macro.name = name;
        macro.close = close;
        macro.split = split;
        return macro;
    }

    private Ticket ticket(int id, String template, String companyId, String contacterId, String title) {
        Ticket ticket = new Ticket();
        ticket.template = template;
        ticket.companyId = companyId;
        ticket.contacterId = contacterId;
        ticket.values.put("title", title);
        ticket.values.put("priority", "普通");
        tickets.put(id, ticket);
        return ticket;
    }

    /**
     * Template 1 has required fields, a customer part and two macros; template 2 has none of
     * these. Tickets 1001 and 1002 share a customer; 1003 is closed, 1005 has no contact, 1006
     * may not be edited. Seeding again drops every change.
     */
    public synchronized void seed() {
        templates.clear();
        tickets.clear();
        noticesRead.clear();
        Template one = new Template();
        one.fields.add(field("title", "工单标题", true, ""));
        one.fields.add(field("phone", "联系电话", false, "^1\\d{10}$"));
        one.fields.add(field("desc", "问题描述", true, ""));
        one.attributes.add(field("priority", "优先级", false, ""));
        one.attributes.add(field("servicer", "服务人员", false, ""));
        one.company.add(field("company_name", "公司名称", true, ""));
        one.company.add(field("address", "地址", false, ""));
        one.contact.add(field("contact_name", "联系人", true, ""));
        one.contact.add(field("mobile", "手机", false, ""));
        Macro close = macro("m1", "完成并关闭", true, 0);
        close.values.put("priority", "已完成");
        one.macros.add(close);
        one.macros.add(macro("m2", "拆成两单", false, 2));
        templates.put("1", one);
        Template two = new Template();
        two.fields.add(field("title", "工单标题", true, ""));
        two.attributes.add(field("priority", "优先级", false, ""));
        templates.put("2", two);

        companies.put("c1", new HashMap<>(Map.of("company_name", "示例科技", "address", "浦东新区")));
        contacts.put("p1", new HashMap<>(Map.of("contact_name", "王五", "mobile", "13800000000")));
        Ticket first = ticket(1001, "1", "c1", "p1", "打印机无法打印");
        first.values.put("desc", "卡纸");
        first.values.put("servicer", "张三");
        ticket(1002, "1", "c1", "p1", "网络故障").values.put("desc", "断网");
        ticket(1003, "1", "c1", "p1", "更换硒鼓").closed = true;
        ticket(1004, "2", "", "", "系统咨询");
        ticket(1005, "1", "c1", "0", "上门安装").values.put("desc", "新装");
        ticket(1006, "2", "", "", "只读工单").editable = false;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, Object> reply;
        synchronized (this) {
            reply = answer(path + "?", query, body);
        }
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, Object> reply(int code, String key, Object value) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put(key, value);
        return reply;
    }

    private Map<String, Object> answer(String path, Map<String, String> query, String body) {
        if (path.equals(APIddress.GETPASS + "?")) {
            String pass = UUID.randomUUID().toString();
            passes.add(pass);
            return reply(0, "data", pass);
        }
        if (!passes.contains(query.get("pass_phrase"))) {
            return reply(1000, "message", "通行证无效");
        }
        if (path.equals(RequestManager.UPDATENOTICEREAD)) {
            noticesRead.add(query.get("user_name") + ":" + query.get("nr_id"));
            System.out.println("公告已读 " + query.get("user_name") + " " + query.get("nr_id"));
            return reply(0, "data", query.get("nr_id"));
        }
        if (path.equals(APIddress.LISHIGONGDAN)) {
            boolean byCompany = "0".equals(query.get("user_mode"));
            String customer = query.get(byCompany ? "company_id" : "contacter_id");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<Integer, Ticket> entry : tickets.entrySet()) {
                Ticket ticket = entry.getValue();
                if (customer != null && !customer.isEmpty() && customer.equals(byCompany ? ticket.companyId : ticket.contacterId)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("ticket_id", entry.getKey());
                    row.put("title", ticket.values.get("title"));
                    row.put("closed", ticket.closed);
                    list.add(row);
                }
            }
            return reply(0, "data", list);
        }
        int id;
        try {
            id = Integer.parseInt(query.get("ticket_id"));
        } catch (NumberFormatException e) {
            id = -1;
        }
        Ticket ticket = tickets.get(id);
        if (ticket == null) {
            return reply(1001, "message", "工单不存在");
        }
        Template template = templates.get(ticket.template);
        if (path.equals(APIddress.WORKORDERINFO)) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ticket_id", id);
            data.put("ticket_template_id", ticket.template);
            data.put("closed", ticket.closed);
            data.put("isread", ticket.editable);
            data.put("fields", filled(template.fields, ticket.values));
            data.put("attributes", filled(template.attributes, ticket.values));
            return reply(0, "data", data);
        }
        if (path.equals(APIddress.COMPANYTEMPLATE) || path.equals(APIddress.WORKORDERHONG)) {
            Template asked = templates.get(query.get("ticket_template_id"));
            if (asked == null) {
                return reply(1002, "message", "模板不存在");
            }
            if (path.equals(APIddress.WORKORDERHONG)) {
                List<Map<String, String>> macros = new ArrayList<>();
                for (Macro macro : asked.macros) {
                    macros.add(Map.of("macor_id", macro.macor_id, "name", macro.name));
                }
                return reply(0, "data", macros);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("company_id", ticket.companyId);
            data.put("contacter_id", ticket.contacterId);
            data.put("company", filled(asked.company, companies.get(ticket.companyId)));
            data.put("contact", filled(asked.contact, contacts.get(ticket.contacterId)));
            return reply(0, "data", data);
        }
        if (ticket.closed) {
            return reply(1003, "message", "工单已关闭");
        }
        if (path.equals(APIddress.GETCHAIDAN)) {
            Ticket split = new Ticket();
            split.template = ticket.template;
            split.companyId = ticket.companyId;
            split.contacterId = ticket.contacterId;
            split.values.putAll(ticket.values);
            int newId = Collections.max(tickets.keySet()) + 1;
            tickets.put(newId, split);
            return reply(0, "data", newId);
        }
        if (path.equals(APIddress.WOKORDERHONGPOST)) {
            return submit(id, ticket, template, query.get("macro_id"), body);
        }
        return reply(1004, "message", "未知接口 " + path);
    }

    private Map<String, Object> submit(int id, Ticket ticket, Template template, String macroId, String body) {
        if (!ticket.editable) {
            return reply(1005, "message", "无权编辑此工单");
        }
        Macro macro = null;
        for (Macro m : template.macros) {
            if (m.macor_id.equals(macroId)) {
                macro = m;
            }
        }
        if (macro == null && macroId != null && !macroId.isEmpty()) {
            return reply(1006, "message", "宏不存在");
        }
        JsonObject info = JsonParser.parseString(body).getAsJsonObject();
        Type flat = new TypeToken<Map<String, String>>() {
        }.getType();
        Map<String, String> ticketInfo = gson.fromJson(info.get("ticketInfo"), flat);
        Map<String, String> company = gson.fromJson(info.getAsJsonObject("customInfo").get("company"), flat);
        Map<String, String> contact = gson.fromJson(info.getAsJsonObject("customInfo").get("contact"), flat);
        String missing = missing(template.fields, ticketInfo);
        if (missing == null) {
            missing = missing(template.company, company);
        }
        if (missing == null) {
            missing = missing(template.contact, contact);
        }
        if (missing != null) {
            return reply(1002, "message", "必填项为空：" + missing);
        }
        ticket.values.putAll(ticketInfo);
        if (companies.containsKey(ticket.companyId)) {
            companies.get(ticket.companyId).putAll(company);
        }
        if (contacts.containsKey(ticket.contacterId)) {
            contacts.get(ticket.contacterId).putAll(contact);
        }
        Map<String, Object> reply = reply(0, "data", id);
        if (macro != null) {
            ticket.values.putAll(macro.values);
            ticket.closed = macro.close;
            if (macro.split > 0) {
                reply.put("appSplitTicket", String.valueOf(macro.split));
            }
        }
        return reply;
    }

    /**
     * The title of the first required field that values leaves empty, or null.
     */
    private static String missing(List<Map<String, Object>> fields, Map<String, String> values) {
        for (Map<String, Object> field : fields) {
            String value = values == null ? null : values.get(field.get("name"));
            if (Boolean.TRUE.equals(field.get("required")) && (value == null || value.trim().isEmpty())) {
                return (String) field.get("title");
            }
        }
        return null;
    }

    private static List<Map<String, Object>> filled(List<Map<String, Object>> fields, Map<String, String> values) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> field : fields) {
            Map<String, Object> copy = new LinkedHashMap<>(field);
            copy.put("value", values == null || values.get(field.get("name")) == null ? "" : values.get(field.get("name")));
            list.add(copy);
        }
        return list;
    }
}

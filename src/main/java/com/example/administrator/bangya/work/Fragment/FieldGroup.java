package com.example.administrator.bangya.work.Fragment;

import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.administrator.bangya.MainActivity;
import com.example.administrator.bangya.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The labelled inputs of a list of fields [{name, title, value, required, regex}] as the server
 * gives them. tcctype tells a scan which page a focused input belongs to; 0 takes no scan.
 */
public class FieldGroup {
    private final int tcctype;
    private JSONArray fields = new JSONArray();
    private final Map<String, EditText> edits = new LinkedHashMap<>();
    private final Map<String, String> loaded = new HashMap<>();

    public FieldGroup(int tcctype) {
        this.tcctype = tcctype;
    }

    /**
     * Adds a row to parent for each field; watcher hears only the user's edits.
     */
    public void show(ViewGroup parent, JSONArray fields, boolean enabled, TextWatcher watcher) {
        this.fields = fields;
        edits.clear();
        loaded.clear();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        for (int i = 0; i < fields.length(); i++) {
            JSONObject field = fields.optJSONObject(i);
            final String name = field.optString("name");
            View row = inflater.inflate(R.layout.workorder_field, parent, false);
            TextView title = row.findViewById(R.id.field_title);
            title.setText(field.optString("title") + (field.optBoolean("required") ? " *" : ""));
            EditText edit = row.findViewById(R.id.field_value);
            edit.setTag(name);
            edit.setText(field.optString("value"));
            edit.setEnabled(enabled);
            if (watcher != null) {
                edit.addTextChangedListener(watcher);
            }
            edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus && tcctype > 0) {
                        MainActivity.Tcctype = tcctype;
                        MainActivity.field_name = name;
                    }
                }
            });
            parent.addView(row);
            edits.put(name, edit);
            loaded.put(name, field.optString("value"));
        }
    }

    public boolean isEmpty() {
        return fields.length() == 0;
    }

    /**
     * The names of the required fields left empty, in the page's order.
     */
    public List<String> required() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < fields.length(); i++) {
            JSONObject field = fields.optJSONObject(i);
            if (field.optBoolean("required") && text(field.optString("name")).trim().isEmpty()) {
                list.add(field.optString("name"));
            }
        }
        return list;
    }

    /**
     * False when a filled field does not match its regex.
     */
    public boolean matches() {
        for (int i = 0; i < fields.length(); i++) {
            JSONObject field = fields.optJSONObject(i);
            String value = text(field.optString("name"));
            String regex = field.optString("regex");
            if (!regex.isEmpty() && !value.isEmpty() && !value.matches(regex)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The names of the fields whose text differs from what was loaded.
     */
    public List<String> changed() {
        List<String> list = new ArrayList<>();
        for (String name : edits.keySet()) {
            if (!text(name).equals(loaded.get(name))) {
                list.add(name);
            }
        }
        return list;
    }

    public JSONObject values() {
        JSONObject values = new JSONObject();
        try {
            for (String name : edits.keySet()) {
                values.put(name, text(name));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return values;
    }

    public void set(String name, String value) {
        EditText edit = edits.get(name);
        if (edit != null) {
            edit.setText(value);
        }
    }

    public void setEnabled(boolean enabled) {
        for (EditText edit : edits.values()) {
            edit.setEnabled(enabled);
        }
    }

    /**
     * Marks the field as one that must be filled.
     */
    public void mark(String name) {
        EditText edit = edits.get(name);
        if (edit != null) {
            edit.setError(edit.getContext().getString(R.string.bitian));
        }
    }

    /**
     * Marks the field and scrolls it to a quarter of the window's height.
     */
    public void scrollTo(ScrollView scrollView, int windowHeight, String name) {
        mark(name);
        EditText edit = edits.get(name);
        if (edit != null) {
            scrollView.smoothScrollTo(0, Math.max(0, ((View) edit.getParent()).getTop() - windowHeight / 4));
        }
    }

    private String text(String name) {
        EditText edit = edits.get(name);
        return edit == null ? "" : edit.getText().toString();
    }
}

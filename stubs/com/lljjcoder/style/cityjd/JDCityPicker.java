/*
 * Shows a dialog that lists the Area rows the app keeps under its area-list tag, grouped by
 * parentId, and walks province, city and district before reporting the three picks as beans; the
 * library picks from its own bundled city data instead. The list is observed from the dialog's
 * creation until it is dismissed, and each new list clears the picks and starts again at the top
 * level.
 */
package com.lljjcoder.style.cityjd;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.prinolor.pdl.beans.Area;

import app.cache.TagCache;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Stand-in for the JD-style city picker (com.lljjcoder, served by no registry): a dialog that walks
 * province, city and district through the area list the app keeps under the tag
 * "/product/area_list" (Area rows linked by parentId) and reports the three picked.
 */
public final class JDCityPicker {
    private static final String AREA_LIST_TAG = "/product/area_list";

    private Context context;
    private JDCityConfig config;
    private OnCityItemClickListener listener;

    public void init(Context context) {
        this.context = Objects.requireNonNull(context, "context");
    }

    public void setConfig(JDCityConfig config) {
        this.config = Objects.requireNonNull(config, "config");
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        Objects.requireNonNull(this.context, "init(context) was not called");
        new PickerDialog(this.context).show();
    }

    /** Province list first; a pick shows the children of the area picked; the third pick ends it. */
    private final class PickerDialog extends Dialog {
        private final LiveData<List> areaList = TagCache.<List>getOrCreate(AREA_LIST_TAG);
        private final Map<String, List<Area>> children = new LinkedHashMap<>();
        private final List<Area> roots = new ArrayList<>();
        private final List<Area> picked = new ArrayList<>();
        private final List<Area> shown = new ArrayList<>();
        private final TextView pathView;
        private final ArrayAdapter<String> names;

        private final Observer<List> areaObserver = new Observer<List>() {
            @Override
            public void onChanged(List areas) {
                index(areas);
                refresh();
            }
        };

        PickerDialog(Context context) {
            super(context);
            setTitle("请选择所在地区");
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            this.pathView = new TextView(context);
            this.pathView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the path goes back one level.
                    if (!PickerDialog.this.picked.isEmpty()) {
                        PickerDialog.this.picked.remove(PickerDialog.this.picked.size() - 1);
                        refresh();
                    }
                }
            });
            content.addView(this.pathView);
            ListView listView = new ListView(context);
            this.names = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
            listView.setAdapter(this.names);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    pick(PickerDialog.this.shown.get(position));
                }
            });
            content.addView(listView);
            setContentView(content);
            setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (JDCityPicker.this.listener != null) {
                        JDCityPicker.this.listener.onCancel();
                    }
                }
            });
            setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    PickerDialog.this.areaList.removeObserver(PickerDialog.this.areaObserver);
                }
            });
            // The list may still be loading: the picker fills in when it arrives.
            this.areaList.observeForever(this.areaObserver);
        }

        private void index(List areas) {
            this.children.clear();
            this.roots.clear();
            this.picked.clear();
            if (areas == null) {
                return;
            }
            Set<String> ids = new HashSet<>();
            for (Object item : areas) {
                if (item instanceof Area) {
                    ids.add(((Area) item).getId());
                }
            }
            for (Object item : areas) {
                if (!(item instanceof Area)) {
                    continue;
                }
                Area area = (Area) item;
                if (ids.contains(area.getParentId())) {
                    List<Area> siblings = this.children.get(area.getParentId());
                    if (siblings == null) {
                        siblings = new ArrayList<>();
                        this.children.put(area.getParentId(), siblings);
                    }
                    siblings.add(area);
                } else {
                    this.roots.add(area);
                }
            }
        }

        private void pick(Area area) {
            this.picked.add(area);
            if (this.picked.size() < 3) {
                refresh();
                return;
            }
            Area province = this.picked.get(0);
            Area city = this.picked.get(1);
            dismiss();
            if (JDCityPicker.this.listener != null) {
                JDCityPicker.this.listener.onSelected(
                        new ProvinceBean(province.getId(), province.getName()),
                        new CityBean(city.getId(), city.getName()),
                        new DistrictBean(area.getId(), area.getName()));
            }
        }

        private void refresh() {
            this.shown.clear();
            if (this.picked.isEmpty()) {
                this.shown.addAll(this.roots);
            } else {
                List<Area> below = this.children.get(this.picked.get(this.picked.size() - 1).getId());
                if (below != null) {
                    this.shown.addAll(below);
                }
            }
            StringBuilder path = new StringBuilder();
            for (Area area : this.picked) {
                path.append(area.getName()).append(" / ");
            }
            path.append("请选择");
            this.pathView.setText(path.toString());
            this.names.clear();
            for (Area area : this.shown) {
                this.names.add(area.getName());
            }
            this.names.notifyDataSetChanged();
        }
    }
}

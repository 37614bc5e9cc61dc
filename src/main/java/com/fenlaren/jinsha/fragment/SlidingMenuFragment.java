/*
 * Base fragment for a side menu. It inflates a list layout, fills a MenuAdapter with the items a
 * subclass returns from getMenuItems, and forwards row taps through MenuListItemClickListener to
 * the host activity. The host must implement OnMenuItemClickListener, which is checked when the
 * fragment attaches. Items are read once each time the activity is created, and onResume asks the
 * adapter to redraw so that changes made in place to that list appear.
 */
package com.fenlaren.jinsha.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenlaren.jinsha.R;
import com.fenlaren.jinsha.adapter.MenuAdapter;
import com.fenlaren.jinsha.listener.OnMenuItemClickListener;
import com.fenlaren.jinsha.model.MenuItem;

import java.util.List;

public abstract class SlidingMenuFragment extends Fragment {

    private List<MenuItem> menuItems;
    private ListView menuList;
    MenuAdapter adapter;
    OnMenuItemClickListener menuItemClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with the activity's inflater and no parent, so the container supplies no layout
        // params.
        return getActivity().getLayoutInflater().inflate(R.layout.fragment_menu, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        menuList = (ListView) getView().findViewById(R.id.lv_menu);
        menuItems = getMenuItems();
        adapter = new MenuAdapter(getActivity(), menuItems);
        menuList.setAdapter(adapter);
        menuList.setOnItemClickListener(new MenuListItemClickListener(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the interface fails immediately here with a
            // ClassCastException naming the activity.
            menuItemClickListener = (OnMenuItemClickListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + "must implement IMainMenuListener");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected abstract List<MenuItem> getMenuItems();
}

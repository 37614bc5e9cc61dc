/*
 * Fills a grid with the item list from GridController and routes cell taps to
 * GridItemClickListener. The list is shared with the controller and is handed to the adapter
 * unchanged.
 */
package com.fenlaren.jinsha.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.fenlaren.jinsha.R;
import com.fenlaren.jinsha.adapter.GridAdapter;
import com.fenlaren.jinsha.base.ZeusActivity;
import com.fenlaren.jinsha.controller.GridController;
import com.fenlaren.jinsha.model.ItemInfo;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.List;

public class GridViewActivity extends ZeusActivity{
    private GridViewWithHeaderAndFooter gridView;
    List<ItemInfo>items;
    private GridAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid);
        gridView=(GridViewWithHeaderAndFooter)findViewById(R.id.gridview);
        // A transparent selector removes the grid's default pressed highlight from the cells.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        items= GridController.getInstance().getItems();
        adapter=new GridAdapter(getApplicationContext(),items);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new GridItemClickListener(this));
    }
}

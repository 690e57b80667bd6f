/*
 * Shows the categories in a three-column grid filled by CategoryAdapter, and serves as that
 * adapter's click listener. A tap on grid position pos starts StatusListActivity with pos + 1 as
 * the "category" extra, so position 0 opens category 1.
 */
package com.cynorio.englishstatus;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorio.englishstatus.adapter.CategoryAdapter;
import com.cynorio.englishstatus.utils.StatusClickListener;

public class CategoryPage extends AppCompatActivity implements StatusClickListener {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.categorypage);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        CategoryAdapter categoryAdapter = new CategoryAdapter(this);
        // Registering this activity as the listener is what routes grid taps to statusItemClick
        // below.
        categoryAdapter.setStatusClickListener(this);
        recyclerView.setAdapter(categoryAdapter);
    }

    @Override
    public void statusItemClick(int pos) {
        // Grid positions are 0-based, categories 1-based.
        Intent intent = new Intent(CategoryPage.this, StatusListActivity.class);
        intent.putExtra("category", pos + 1);
        startActivity(intent);
    }
}

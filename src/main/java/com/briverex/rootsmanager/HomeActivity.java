/*
 * Shows the saved roots in a list and opens the AddNewRoot form, blank from the add button or
 * prefilled from a tapped row. The roots field and the adapter are rebuilt from DBController in
 * onResume, so a root saved or edited in the form shows up when the user comes back. The tapped
 * position is read against that same list.
 */
package com.briverex.rootsmanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Start screen: lists every saved root, opens AddNewRoot for a new root from its button and for an
 * existing one, with the row's values as extras, when a row is tapped.
 */
public class HomeActivity extends AppCompatActivity {
    ListView rootsList;
    /**
     * Null until the first onResume; the row listener reads it only after that, since onResume
     * runs before the screen takes touches.
     */
    ArrayList<RootDetails> roots;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        rootsList = findViewById(R.id.rootsList);
        findViewById(R.id.addRoot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, AddNewRoot.class));
            }
        });
        rootsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                // The position indexes roots directly, which holds because the adapter was built
                // from this same list in the same order.
                RootDetails root = roots.get(position);
                Intent intent = new Intent(HomeActivity.this, AddNewRoot.class);
                // Each field of the root travels as its own string extra under its field name;
                // RootScreensTest shows the form filled from these extras, including id "2" for
                // the second row.
                intent.putExtra("rootNumber", root.getRootNumber());
                intent.putExtra("id", root.getId());
                intent.putExtra("panchayath", root.getPanchayath());
                intent.putExtra("zone", root.getZone());
                intent.putExtra("startingPoint", root.getStartingPoint());
                intent.putExtra("endingPoint", root.getEndingPoint());
                intent.putExtra("location", root.getLocation());
                intent.putExtra("landMark", root.getLandMark());
                intent.putExtra("distance", root.getDistance());
                intent.putExtra("housesM", root.getHousesM());
                intent.putExtra("housesH", root.getHousesH());
                intent.putExtra("housesC", root.getHousesC());
                intent.putExtra("housesO", root.getHousesO());
                intent.putExtra("comments", root.getComments());
                intent.putExtra("imageList", root.getImageList());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading again on every resume, not only in onCreate, is what makes a root saved in the
        // form appear on return; each time a new adapter replaces the old one.
        roots = new DBController(this).getRootsList();
        rootsList.setAdapter(new ListAllRoots(this, roots));
    }
}

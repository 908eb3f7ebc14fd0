package com.briverex.rootsmanager;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

/**
 * Collects Volley requests and sends them together. execute() hands every collected request to the
 * queue and empties the list, so calling it again sends nothing twice.
 */
public class MyCommand<T> {
    private final RequestQueue requestQueue;
    private final ArrayList<Request<T>> requestList = new ArrayList<Request<T>>();

    public MyCommand(Context context) {
        // Each MyCommand builds and starts its own Volley queue, so two instances never share one.
        requestQueue = Volley.newRequestQueue(context);
    }

    /**
     * Only collects; nothing is sent until execute().
     */
    public void add(Request<T> request) {
        requestList.add(request);
    }

    public void execute() {
        for (Request<T> request : requestList) {
            requestQueue.add(request);
        }
        requestList.clear();
    }
}

/*
 * Shows rows that each hold spinners, and fills the first spinner of every row with the names of
 * all clients in the list. The row count equals the number of clients, but each row gets the same
 * full name list, so binding n rows walks the list n times. Each bind builds a new ArrayAdapter of
 * strings for that spinner.
 */
package com.fenveren.complaintbox.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.fenveren.complaintbox.R;
import com.fenveren.complaintbox.response.ClientList;

import java.util.ArrayList;
import java.util.List;

public class SpinnerClientNameAdapter extends RecyclerView.Adapter<SpinnerClientNameAdapter.ClientViewHolder>  {

    private List<ClientList> clients;
    private int rowLayout;
    private Context context;


    public static class ClientViewHolder extends RecyclerView.ViewHolder {
        Spinner spClient,spClient1,spClient2;
        public ClientViewHolder(View v) {
            super(v);
            spClient = (Spinner)v.findViewById(R.id.spClient);
            spClient1 = (Spinner)v.findViewById(R.id.spClient1);
            spClient2 = (Spinner)v.findViewById(R.id.spClient2);

        }
    }

    public SpinnerClientNameAdapter(List<ClientList> clients, int rowLayout, Context context) {
        this.clients = clients;
        this.rowLayout = rowLayout;
        this.context = context;
    }

    @Override
    public ClientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        return new ClientViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ClientViewHolder holder, final int position) {

        ArrayList<String> names = new ArrayList<String>();
        // Logs the length of this row's client name; a null name throws here.
        Log.v("lenth", String.valueOf(clients.get(position).getClient().length()));
        Log.v("lenth--", String.valueOf(clients.size()));

        // Collects every client's name, not just the one at position, so each row's spinner lists
        // them all; for 3 clients, each of the 3 rows shows the same 3 names.
        for(int j=0;j<clients.size();j++){
            names.add(clients.get(j).getClient());
        }
        // Each spinner entry uses the iteam_listview layout, and a new adapter is created on every
        // bind.
        ArrayAdapter<String> adapter
                = new ArrayAdapter<String>(context, R.layout.iteam_listview, names);
        holder.spClient.setAdapter(adapter);

    }

    @Override
    public int getItemCount() {
        // One row per client, although every row shows the whole list.
        return clients.size();
    }

}

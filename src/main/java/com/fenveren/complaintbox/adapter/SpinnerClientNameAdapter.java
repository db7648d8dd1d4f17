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

public class SpinnerClientNameAdapter extends RecyclerView.Adapter<SpinnerClientNameAdapter.MovieViewHolder>  {

    private List<ClientList> movies;
    private int rowLayout;
    private Context context;


    public static class MovieViewHolder extends RecyclerView.ViewHolder {
        Spinner spClient,spClient1,spClient2;
        public MovieViewHolder(View v) {
            super(v);
            spClient = (Spinner)v.findViewById(R.id.spClient);
            spClient1 = (Spinner)v.findViewById(R.id.spClient1);
            spClient2 = (Spinner)v.findViewById(R.id.spClient2);

        }
    }

    public SpinnerClientNameAdapter(List<ClientList> movies, int rowLayout, Context context) {
        this.movies = movies;
        this.rowLayout = rowLayout;
        this.context = context;
    }

    @Override
    public MovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        return new MovieViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MovieViewHolder holder, final int position) {

        ArrayList<String> units = new ArrayList<String>();
        Log.v("lenth", String.valueOf(movies.get(position).getClient().length()));
        Log.v("lenth--", String.valueOf(movies.size()));

        for(int i=0;i<1;i++){
            for(int j=0;j<movies.size();j++){
                units.add(movies.get(j).getClient());
            }

        }
        List<String> items = units;
        ArrayAdapter<String> adapter
                = new ArrayAdapter<String>(context, R.layout.iteam_listview, items);
        holder.spClient.setAdapter(adapter);

    }

    @Override
    public int getItemCount() {
        return movies.size();
    }

}

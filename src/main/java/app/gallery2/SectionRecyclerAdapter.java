package app.gallery2;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Base RecyclerView adapter holding headers, items and a section count for its subclasses.
 */
public abstract class SectionRecyclerAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    public int sectionCount;
    public ArrayList headers;
    public ArrayList items;
}

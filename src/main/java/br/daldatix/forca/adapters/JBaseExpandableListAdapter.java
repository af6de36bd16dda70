package br.daldatix.forca.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseExpandableListAdapter;

import java.util.List;

/**
 * Base of the two-level lists: each item of itemList is a group, and its getArrayFilhos() entries
 * are the group's children. Subclasses draw the rows (getGroupView, getChildView).
 */
public abstract class JBaseExpandableListAdapter<T extends JBaseExpandableListAdapter.Pai> extends BaseExpandableListAdapter {

	/**
	 * A group row of the list, holding its child rows.
	 */
	public interface Pai {
		List<?> getArrayFilhos();
	}

	protected Activity context;
	protected List<T> itemList;
	protected LayoutInflater inflater;

	public JBaseExpandableListAdapter(Activity context, List<T> itemList) {
		this.context = context;
		this.itemList = itemList;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public LayoutInflater getInflater() {
		return inflater;
	}

	@Override
	public int getGroupCount() {
		return itemList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return itemList.get(groupPosition).getArrayFilhos().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return itemList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return itemList.get(groupPosition).getArrayFilhos().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}

package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.column.NewestColumnItem;

import jp.lanvavex.sumo.app.activities.detail.ColumnDetailActvitiy;

/**
 * Click on a list row's area, picked by kind. Kind 1 (a column header) opens the column's detail
 * screen with the column id.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final NewestColumnItem item;
    public final int kind;

    public IndexedClickListener(NewestColumnItem item, int kind) {
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        final Context context = view.getContext();
        final Intent intent = new Intent(context, ColumnDetailActvitiy.class);
        intent.putExtra(ColumnDetailActvitiy.columnIdKey, item.column.id);
        context.startActivity(intent);
    }
}

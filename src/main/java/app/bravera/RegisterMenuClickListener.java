/*
 * Opens EllaroRegisterActivity when the list's register menu item is tapped. It passes the
 * fragment's EllaroCategory under the "category" extra and starts the activity for a result
 * through the fragment, so the fragment receives the result.
 */
package app.bravera;

import android.content.Intent;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import app.ellaro.EllaroCategory;

import app.compat.Ids;

import jp.lanvavex.sumo.app.activities.detail.EllaroRegisterActivity;

public final class RegisterMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final EllaroBaseFragment fragment;

    public RegisterMenuClickListener(EllaroBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int requestCode = EllaroBaseFragment.DEFAULT_REQUEST_CODE;
        Fragment ellaro2RegisterFragment = fragment;
        EllaroCategory category = (EllaroCategory) ellaro2RegisterFragment.getArguments().getSerializable("key_category");
        String tag = EllaroRegisterActivity.fragmentTag;
        Intent intent = new Intent(ellaro2RegisterFragment.getContext(), EllaroRegisterActivity.class);
        intent.putExtra("category", category);
        ellaro2RegisterFragment.startActivityForResult(intent, Ids.nextId());
        // Returning false marks the click as not consumed, so the menu goes on with its normal
        // handling of the item.
        return false;
    }

}

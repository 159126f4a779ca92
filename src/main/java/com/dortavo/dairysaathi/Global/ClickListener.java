/*
 * Callback for a tap on a list item, passing the tapped view and its position.
 */
package com.dortavo.dairysaathi.Global;

import android.view.View;

public interface ClickListener {

    public void onItemClick(View view, int position);
}

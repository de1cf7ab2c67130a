/*
 * Callback receiving the adapter position of a tapped row.
 */
package com.quarerio.www.ui.ui.found;

interface OnItemClickListener {
    void onItemClick(int position);
}

/*
 * Click handler for a list footer that asks its XListView to start loading more items.
 */
package com.dorbefen.view;

import android.view.View;

class FooterClickListener
  implements View.OnClickListener
{
  final XListView listView;

  FooterClickListener(XListView listView)
  {
    this.listView = listView;
  }

  public void onClick(View view)
  {
    listView.startLoadMore();
  }
}

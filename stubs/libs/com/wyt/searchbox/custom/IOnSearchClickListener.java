/* Stand-in for the searchbox library (not served by any registry): search callback of SearchFragment. */
package com.wyt.searchbox.custom;

/**
 * Receives the keyword the user searched for in SearchFragment.
 */
public interface IOnSearchClickListener {
    void OnSearchClick(String keyword);
}

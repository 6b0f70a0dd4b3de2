/*
 * Callback for changing the menu by name and refreshing a fragment for a file path.
 */
package com.nordelin.pointcloud.listen;

public interface ProjectListener {
    void ChangeMenu(String menuName); //改变菜单栏
    void FragmentRefresh(String filePath);
}

/*
 * Hosts MergeFragment for its test: a FrameLayout content view takes the fragment built from the
 * intent's project name and id, and the fragment is committed at once. As the ProjectListener, it
 * keeps the last menu name passed to ChangeMenu and ignores FragmentRefresh.
 */
package com.nordelin.pointcloud.project;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.nordelin.pointcloud.listen.ProjectListener;
import com.nordelin.pointcloud.mvp.ui.fragment.MergeFragment;

/**
 * Holds MergeFragment for its test with the project's extras, as a project screen with a merge
 * page would (the app's ProjectActivity holds only the album page), and keeps the menu it is told.
 */
public class MergeHostActivity extends AppCompatActivity implements ProjectListener {
    MergeFragment merge;
    /**
     * Null until the fragment calls ChangeMenu; the test reads it directly.
     */
    String menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        // The id gives the fragment transaction a container to target.
        content.setId(android.R.id.custom);
        setContentView(content);
        merge = MergeFragment.newInstance(getIntent().getStringExtra("projectName"), getIntent().getLongExtra("projectId", 0));
        // commitNow attaches the fragment before onCreate returns, so its grid exists once setup
        // ends.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.custom, merge).commitNow();
    }

    @Override
    public void ChangeMenu(String menuName) {
        menu = menuName;
    }

    @Override
    public void FragmentRefresh(String filePath) {
    }
}

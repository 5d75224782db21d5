/*
 * Checks the read-only project list. It is opened with a JSON array of projects, and its rows hide
 * edit and remove. Going back returns result code 2 with the same JSON string under beans.
 */
package com.galbetor.huaandao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.galbetor.huaandao.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ProjectList1ActivityTest extends TeamTest {

    @Test
    public void showsTheProjectsReadOnlyAndReturnsThem() {
        String json = "[{\"id\":\"7\",\"projectName\":\"主体结构\",\"statu\":\"1\"}]";
        ProjectList1Activity projects = open(ProjectList1Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProjectList1Activity.class).putExtra("json", json));
        View row = item(projects.findViewById(R.id.xListView), 0);
        assertFalse(shown(row.findViewById(R.id.tv_edit)));
        assertFalse(shown(row.findViewById(R.id.tv_remove)));
        click(projects, R.id.ll_back);
        // The result is set on back rather than on a confirm button, and the text passed in comes
        // back unchanged.
        assertEquals(2, shadowOf(projects).getResultCode());
        assertEquals(json, shadowOf(projects).getResultIntent().getStringExtra("beans"));
    }
}

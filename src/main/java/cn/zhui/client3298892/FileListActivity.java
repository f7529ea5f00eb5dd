/*
 * Lists a directory, starting at external storage. Files and shown names are kept at the same
 * positions, so a tap's position finds its File. Tapping a directory rebuilds both lists for it;
 * tapping a file returns RESULT_OK with its file Uri and closes.
 */
package cn.zhui.client3298892;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Picks a file from the device's storage: a tap on a folder opens it, on ".." goes up, and on a file
 * returns its Uri.
 */
public final class FileListActivity extends ListActivity {
	private final ArrayList<File> files = new ArrayList<File>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		show(Environment.getExternalStorageDirectory());
	}

	private void show(File directory) {
		setTitle(directory.getPath());
		files.clear();
		ArrayList<String> names = new ArrayList<String>();
		// A root directory has no parent, so it gets no ".." row.
		if (directory.getParentFile() != null) {
			files.add(directory.getParentFile());
			names.add("..");
		}
		File[] children = directory.listFiles();
		// listFiles returns null for an unreadable directory; the list then holds only "..", or
		// nothing at a root.
		if (children != null) {
			// File ordering is by path name, so entries appear alphabetically with folders and
			// files mixed.
			Arrays.sort(children);
			for (File child : children) {
				files.add(child);
				names.add(child.isDirectory() ? child.getName() + "/" : child.getName());
			}
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		File file = files.get(position);
		if (file.isDirectory()) {
			show(file);
		} else {
			setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
			finish();
		}
	}
}

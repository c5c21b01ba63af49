// Stand-in for PictureSelector 2.x's picker screen (com.luck.picture.lib.PictureSelectorActivity):
// a grid of the phone's images to tick, built in code.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Lists the .jpg/.jpeg/.png files under the public Pictures and DCIM folders (recursively, hidden
 * folders skipped), newest first. In multiple mode the user ticks up to maxSelectNum images and
 * confirms; in single mode a tap returns that image. The result is RESULT_OK with the paths in
 * the String list extra {@link PictureConfig#EXTRA_RESULT_SELECTION}.
 */
public class PictureSelectorActivity extends Activity {

    private final List<String> images = new ArrayList<>();
    private final ArrayList<String> picked = new ArrayList<>();
    private final ExecutorService loader = Executors.newSingleThreadExecutor();
    private int maxSelectNum;
    private int minSelectNum;
    private int selectionMode;
    private int cellSize;
    private TextView count;
    private Button done;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        maxSelectNum = intent.getIntExtra(PictureSelectionModel.EXTRA_MAX, 9);
        minSelectNum = intent.getIntExtra(PictureSelectionModel.EXTRA_MIN, 0);
        selectionMode = intent.getIntExtra(PictureSelectionModel.EXTRA_MODE, PictureConfig.MULTIPLE);
        int span = intent.getIntExtra(PictureSelectionModel.EXTRA_SPAN, 4);
        cellSize = getResources().getDisplayMetrics().widthPixels / span;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        count = new TextView(this);
        count.setPadding(24, 0, 0, 0);
        done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> finishWithPicked());
        bar.addView(count, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(done);
        GridView grid = new GridView(this);
        grid.setNumColumns(span);
        adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(images.get(position)));
        TextView empty = new TextView(this);
        empty.setGravity(Gravity.CENTER);
        empty.setText("正在查找图片…");
        grid.setEmptyView(empty);
        root.addView(bar);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        bar.setVisibility(selectionMode == PictureConfig.SINGLE ? View.GONE : View.VISIBLE);
        update();

        // Unlike the library's picker, which queries the MediaStore and asks for storage
        // permission itself, this stub requests no permission and only walks the two public
        // folders on disk.
        loader.execute(() -> {
            List<File> found = new ArrayList<>();
            collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), found);
            collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), found);
            Collections.sort(found, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            runOnUiThread(() -> {
                for (File file : found) {
                    images.add(file.getPath());
                }
                empty.setText("没有图片");
                adapter.notifyDataSetChanged();
            });
        });
    }

    @Override
    protected void onDestroy() {
        loader.shutdownNow();
        super.onDestroy();
    }

    private static void collect(File dir, List<File> out) {
        File[] files = dir == null ? null : dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            String name = files[i].getName().toLowerCase();
            if (files[i].isDirectory()) {
                if (!name.startsWith(".")) {
                    collect(files[i], out);
                }
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                out.add(files[i]);
            }
        }
    }

    private void toggle(String path) {
        if (selectionMode == PictureConfig.SINGLE) {
            picked.clear();
            picked.add(path);
            finishWithPicked();
            return;
        }
        // A tap beyond maxSelectNum is ignored without any message, whereas the library's picker
        // shows a notice at the limit.
        if (!picked.remove(path) && picked.size() < maxSelectNum) {
            picked.add(path);
        }
        update();
    }

    private void update() {
        count.setText("已选 " + picked.size() + "/" + maxSelectNum);
        done.setEnabled(picked.size() >= Math.max(1, minSelectNum));
        adapter.notifyDataSetChanged();
    }

    private void finishWithPicked() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        finish();
    }

    /**
     * The image decoded at a power-of-two reduction that still covers a grid cell.
     */
    private Bitmap thumbnail(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= cellSize) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(path, options);
    }

    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(PictureSelectorActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellSize));
                ImageView image = new ImageView(PictureSelectorActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView mark = new TextView(PictureSelectorActivity.this);
                mark.setTextColor(Color.WHITE);
                mark.setPadding(12, 4, 12, 4);
                cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
            }
            ImageView image = (ImageView) cell.getChildAt(0);
            TextView mark = (TextView) cell.getChildAt(1);
            String path = images.get(position);
            int index = picked.indexOf(path);
            mark.setText(index < 0 ? "○" : String.valueOf(index + 1));
            mark.setBackgroundColor(index < 0 ? 0x66000000 : 0xFF1E88E5);
            mark.setVisibility(selectionMode == PictureConfig.SINGLE ? View.GONE : View.VISIBLE);
            if (!path.equals(image.getTag())) {
                image.setTag(path);
                image.setImageBitmap(null);
                loader.execute(() -> {
                    Bitmap bitmap = thumbnail(path);
                    runOnUiThread(() -> {
                        if (path.equals(image.getTag())) {
                            image.setImageBitmap(bitmap);
                        }
                    });
                });
            }
            return cell;
        }
    }
}

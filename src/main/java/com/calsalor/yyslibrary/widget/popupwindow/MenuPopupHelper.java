/*
 * Builds lists of indexed, tagged menu items and shows them in a MenuPopupWindow. Each row click
 * becomes a callback with the item's position, text and tag.
 */
package com.calsalor.yyslibrary.widget.popupwindow;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜单帮助类
 *
 */
public class MenuPopupHelper {

  /**
   * 创建 {@code MenuItem} 的集合，所有条目使用同一个 tag
   * @param values 条目
   * @param tag tag
   * @return 菜单列表集合
   */
  public static List<MenuItem> createMenuItems(@NonNull String[] values, Object tag) {
    // Each index is the item's position in values, so items numbered 0 to length-1 all share the
    // one tag.
    int size = values.length;
    List<MenuItem> items = new ArrayList<>();
    for (int i = 0; i < size; i ++) {
      items.add(new MenuItem(i, values[i], tag));
    }
    return items;
  }

  /**
   * 创建 {@code MenuItem} 的集合
   * @param values 内容集合
   * @param tags 标签集合
   * @return 菜单列表集合
   */
  public static List<MenuItem> createMenuItems(@NonNull String[] values, List<?> tags) {
    // With tags, the list is cut to the shorter input: 3 values and 2 tags give items 0 and 1
    // only. With null tags, every value gets a null tag.
    int size = values.length;
    List<MenuItem> items = new ArrayList<>();
    if (tags == null) {
      for (int i = 0; i < size; i ++) {
        items.add(new MenuItem(i, values[i], null));
      }
    } else {
      int minSize = Math.min(size, tags.size());
      for (int i = 0; i < minSize; i ++) {
        items.add(new MenuItem(i, values[i], tags.get(i)));
      }
    }
    return items;
  }

  public static void showMenu(Context context, String title, final List<MenuItem> items,
      final OnMenuItemClickListener listener) {
    MenuPopupWindow<MenuItem> ppw = new MenuPopupWindow<>(context);
    for (int i = 0; i < items.size(); i++) {
      MenuItem menuItem = items.get(i);
      // Each row carries its MenuItem as the payload, so the click callback reads index, text and
      // tag back from that payload and not from the loop variable.
      ppw.addMenuItem(menuItem.getText(), menuItem, new MenuPopupWindow.OnMenuClickListener() {
        @Override
        public void onMenuClick(View view, Object o) {
          MenuItem item = (MenuItem) o;
          listener.onItemClick(item.getIndex(), item.getText(), item.getTag());
        }
      });
    }
    // The title is set after the rows are added, and show then places the popup at the bottom
    // centre.
    ppw.setTitle(title);
    ppw.show();
  }

  public static class MenuItem {
    private String text;// 文本内容
    private Object tag;// 标签
    private int index;

    public MenuItem(int index, String text, Object tag) {
      this.tag = tag;
      this.text = text;
      this.index = index;
    }

    public String getText() {
      return text;
    }

    public Object getTag() {
      return tag;
    }

    public int getIndex() {
      return index;
    }
  }

  public interface OnMenuItemClickListener {
    void onItemClick(int position, String content, Object tag);
  }
}

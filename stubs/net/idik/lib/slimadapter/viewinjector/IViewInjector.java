/*
 * Stand-in for SlimAdapter's view injector (net.idik slimadapter, not served): the row's views by id.
 */
package net.idik.lib.slimadapter.viewinjector;

import android.view.View;

public interface IViewInjector {
    <T extends View> T findViewById(int id);

    IViewInjector text(int id, CharSequence text);

    IViewInjector clicked(int id, View.OnClickListener listener);
}

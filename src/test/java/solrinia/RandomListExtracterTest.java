/*
 * Tests RandomListExtracter in two ways. The first fills SWT lists straight from a ListManager
 * loaded from a text file. The second runs the whole application on a background thread, triggers
 * three menu items whose dialogs are closed with Escape, and then checks the main list's items and
 * the static fileName field.
 */
package solrinia;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.junit.Assert;
import org.junit.Test;

public class RandomListExtracterTest {

    @Test
    public void fillListsInWindow() {
        Display display = new Display();
        Shell shell = new Shell(display);
        ListManager listManager = new ListManager();
        listManager.loadItems("test/solrinia/list.txt");
        List list = new List(shell, SWT.SINGLE);
        List extractedList = new List(shell, SWT.SINGLE);

        RandomListExtracter.fillTotalList(listManager, list);
        RandomListExtracter.fillExtractedList(listManager, extractedList, 5);
        // The assertion below expects 3 items, so after an earlier call with 5 this call must
        // leave only its own 3 entries, not 5 + 3 = 8.
        RandomListExtracter.fillExtractedList(listManager, extractedList, 3);

        Assert.assertEquals(listManager.getItems(), Arrays.asList(list.getItems()));
        Assert.assertEquals(3, extractedList.getItemCount());
        Assert.assertTrue(listManager.getItems().containsAll(Arrays.asList(extractedList.getItems())));
        display.dispose();
    }

    @Test
    public void cancelledDialogsKeepListAndFileName() throws Exception {
        Thread app = new Thread(() -> RandomListExtracter.main(new String[0]));
        app.start();
        // Polls the app thread's stack until it idles in Display.sleep, so the event loop is
        // running and the shell exists before findDisplay is called.
        while (!Arrays.toString(app.getStackTrace()).contains("Display.sleep")) {
            Thread.sleep(100);
        }
        Display display = Display.findDisplay(app);
        display.syncExec(() -> ((List) display.getShells()[0].getChildren()[0]).add("kept"));
        // Fires items 2, 0 and 1 of the first menu in that order. asyncExec is used because a
        // handler may block in a modal dialog, so Escape is posted every 500 ms until the handler
        // returns and sets closed.
        for (int index : new int[]{2, 0, 1}) {
            AtomicBoolean closed = new AtomicBoolean();
            display.asyncExec(() -> {
                display.getShells()[0].getMenuBar().getItem(0).getMenu().getItem(index).notifyListeners(SWT.Selection, new Event());
                closed.set(true);
            });
            while (!closed.get()) {
                Thread.sleep(500);
                Event escape = new Event();
                escape.type = SWT.KeyDown;
                escape.keyCode = SWT.ESC;
                display.post(escape);
                escape.type = SWT.KeyUp;
                display.post(escape);
            }
        }
        // The one-element array lets the syncExec lambda pass the items out, because captured
        // locals must be effectively final.
        String[][] left = new String[1][];
        display.syncExec(() -> {
            left[0] = ((List) display.getShells()[0].getChildren()[0]).getItems();
            // Disposing the only shell lets the application's event loop end, so join below
            // returns.
            display.getShells()[0].dispose();
        });
        app.join();

        Assert.assertEquals(Arrays.asList("kept"), Arrays.asList(left[0]));
        // fileName is read by reflection as a static field, hence the null receiver.
        Field fileName = RandomListExtracter.class.getDeclaredField("fileName");
        fileName.setAccessible(true);
        Assert.assertNull(fileName.get(null));
    }
}

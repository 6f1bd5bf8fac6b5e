/*
 * Builds an SWT window with two lists, a number field and an Extract button, all wired to one
 * ListManager. The File menu loads a text file into the left list and saves the latest extraction.
 * Typing a count and pressing Enter, or clicking Extract, fills the right list with that many
 * randomly drawn lines. The static fileName holds the path that Save reuses. All work runs on the
 * event loop at the end of main until the window is closed.
 */
package solrinia;

import java.io.File;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class RandomListExtracter {
    /**
     * Null until Save or Save As picks a path; after that, Save writes there without asking.
     */
    private static String fileName = null;

    public static void main(String[] args) {
        final Display display = new Display();
        final Shell shell = new Shell(display);
        shell.setText("Random List Extracter");
        shell.setImage(new Image(display, "solrinia.ico"));
        final ListManager listManager = new ListManager();
        final List list = new List(shell, SWT.SINGLE | SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);
        final List extractedList = new List(shell, SWT.SINGLE | SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);


        //Menu Bar
        final Menu menu = new Menu(shell, SWT.BAR);
        shell.setMenuBar(menu);
        final MenuItem fileItem = new MenuItem(menu, SWT.CASCADE);
        fileItem.setText("&File");

        final Menu submenu = new Menu(shell, SWT.DROP_DOWN);
        fileItem.setMenu(submenu);

        //Menu Bar - subitem1
        MenuItem item = new MenuItem(submenu, SWT.PUSH);
        item.addListener(SWT.Selection, new Listener() {
            public void handleEvent(Event e) {
                if (RandomListExtracter.fileName == null) {
                    FileDialog dialog = new FileDialog(shell, SWT.SAVE);
                    if (dialog.open() == null)
                        return;
                    // The full path is the dialog's directory joined to the chosen file name with
                    // the platform separator.
                    fileName = dialog.getFilterPath() + File.separator + dialog.getFileName();
                    listManager.save(fileName);
                } else {
                    listManager.save(fileName);
                }
            }
        });
        item.setText("&Save\tCtrl+S");
        // MOD1 is Ctrl on most platforms and Command on macOS.
        item.setAccelerator(SWT.MOD1 + 'S');

        item = new MenuItem(submenu, SWT.PUSH);
        // Save As always asks for a path, and the path it picks replaces the one Save reuses.
        item.addListener(SWT.Selection, new Listener() {
            public void handleEvent(Event e) {
                FileDialog dialog = new FileDialog(shell, SWT.SAVE);
                if (dialog.open() == null)
                    return;
                fileName = dialog.getFilterPath() + File.separator + dialog.getFileName();
                listManager.save(fileName);
            }
        });
        item.setText("Save &As\tCtrl+A");
        item.setAccelerator(SWT.MOD1 + 'A');

        item = new MenuItem(submenu, SWT.PUSH);
        item.addListener(SWT.Selection, new Listener() {
            public void handleEvent(Event e) {
                FileDialog dialog = new FileDialog(shell, SWT.OPEN);
                dialog.setFilterExtensions(new String[]{"*.*"});

                if (dialog.open() == null)
                    return;
                // This local name shadows the static field, so loading a list does not change
                // where Save writes.
                String fileName = dialog.getFilterPath() + File.separator + dialog.getFileName();
                listManager.loadItems(fileName);
                // Only the selection in the right list is cleared; the previously extracted lines
                // stay shown until the next extraction.
                extractedList.deselectAll();
                fillTotalList(listManager, list);
            }
        });
        item.setText("Load &List\tCtrl+L");
        item.setAccelerator(SWT.MOD1 + 'L');

        list.setBounds(0, 0, 200, 200);

        final Text wantedListSize = new Text(shell, SWT.SINGLE | SWT.BORDER);
        wantedListSize.setBounds(0, 200, 100, 25);
        wantedListSize.addKeyListener(new KeyListener() {
            public void keyPressed(KeyEvent e) {
                if (e.keyCode == SWT.CR) {
                    String text = wantedListSize.getText();
                    try {
                        int num = Integer.parseInt(text);
                        // Counts above the number of loaded lines are ignored, so each draw can
                        // find enough distinct indexes. Before any list is loaded, getItems
                        // returns null, and the resulting exception lands in the catch below, as
                        // does text that is not an integer.
                        if (num <= listManager.getItems().size()) {
                            fillExtractedList(listManager, extractedList, num);
                        }
                    }
                    catch (Exception ex) {
                        // Any failure, from parsing or from extraction, only prints a message to
                        // the console.
                        System.out.println("숫자를 잘! 입력해야지");
                    }
                }

            }

            public void keyReleased(KeyEvent e) {

            }
        });

        Button extract = new Button(shell, SWT.PUSH);
        extract.setBounds(100, 200, 100, 25);
        extract.setText("Extract");
        // Runs the same check and extraction as pressing Enter in the field.
        extract.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                String text = wantedListSize.getText();
                try {
                    int num = Integer.parseInt(text);
                    if (num <= listManager.getItems().size()) {
                        fillExtractedList(listManager, extractedList, num);
                    }
                }
                catch (Exception ex) {
                    System.out.println("숫자를 잘! 입력해야지");
                }
            }
        });

        extractedList.setBounds(200, 0, 200, 200);

        // pack sizes the shell to fit the widgets at the fixed bounds set above.
        shell.pack();
        shell.open();
        // Dispatches pending events and sleeps when none are waiting; the display is disposed once
        // the window is closed.
        while (!shell.isDisposed()) {
            if (!display.readAndDispatch())
                display.sleep();
        }
        display.dispose();
    }

    /**
     * Clears the right list and refills it from a new random draw; the set has no defined order,
     * so lines appear in hash order, not file order.
     */
    protected static void fillExtractedList(ListManager listManager, List extractedList, int num) {
        extractedList.removeAll();
        Set<String> results = listManager.getRandomList(num);
        for (Iterator<String> iterator = results.iterator(); iterator.hasNext(); ) {
            extractedList.add(iterator.next());
        }
    }

    /**
     * Replaces the left list's contents with every loaded line, in file order.
     */
    protected static void fillTotalList(ListManager listManager, List list) {
        list.removeAll();
        java.util.List<String> items = listManager.getItems();
        for (String line : items) {
            list.add(line);
        }
    }


}

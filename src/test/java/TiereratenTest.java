/*
 * Tests drive a Tiereraten window only through its menu items and check the outcome by saving the
 * tree to a temporary file and comparing the text, or by reading the labels in the content pane.
 * klicke starts a helper thread that answers each dialog a click opens, then clicks the item and
 * waits for the helper. gespeichert builds on klicke with the save entry, so every check of the
 * tree also exercises saving. Each test gets its own window, which is disposed afterwards.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

@Timeout(60)
public class TiereratenTest {
    /**
     * The file format is read line by line: a question, then its yes-subtree, then its no-subtree,
     * with '#' marking an animal. So flying leads to Vogel, and not flying leads to "Bellt es?"
     * with Hund and Katze.
     */
    static final String BAUM = "Kann es fliegen?\n#Vogel\nBellt es?\n#Hund\n#Katze\n";
    static final int OK = JOptionPane.OK_OPTION;
    static final int ABBRECHEN = JOptionPane.CANCEL_OPTION;

    @TempDir
    Path ordner;
    /**
     * JUnit makes a new test instance for each test method, so each test starts with an empty
     * tree.
     */
    Tiereraten fenster = new Tiereraten("Tiereraten");

    @AfterEach
    void schliessen() {
	fenster.dispose();
    }

    /**
     * Klickt den Menüeintrag und beantwortet die Dialoge, die er öffnet, der Reihe nach aus einem
     * Hilfsthread: eine Zahl wählt eine Option, ein Text wird eingegeben, eine Datei wird im
     * Dateidialog gewählt, null bricht ihn ab. Gibt die Meldungen der Dialoge zurück.
     */
    List<String> klicke(String eintrag, Object... antworten) throws Exception {
	List<String> meldungen = new ArrayList<>();
	// The answers come from a second thread because invokeAndWait on the click only returns once
	// the modal dialogs it opened have closed.
	Thread helfer = new Thread(() -> {
	    try {
		for (Object antwort : antworten) {
		    JDialog dialog = null;
		    // If several dialogs are showing, the last one in getWindows is taken.
		    while (dialog == null) {
			Thread.sleep(20);
			for (Window w : Window.getWindows())
			    if (w.isShowing() && w instanceof JDialog)
				dialog = (JDialog) w;
		    }
		    // The option pane or file chooser is the first child of its dialog's content pane.
		    Component inhalt = dialog.getContentPane().getComponent(0);
		    SwingUtilities.invokeAndWait(() -> {
			if (inhalt instanceof JFileChooser) {
			    JFileChooser wahl = (JFileChooser) inhalt;
			    if (antwort == null)
				wahl.cancelSelection();
			    else {
				wahl.setSelectedFile((File) antwort);
				wahl.approveSelection();
			    }
			} else {
			    JOptionPane frage = (JOptionPane) inhalt;
			    meldungen.add(String.valueOf(frage.getMessage()));
			    if (antwort instanceof String)
				frage.setInputValue(antwort);
			    // A text is first set as the input and then confirmed with OK, while a number such
			    // as ABBRECHEN is set directly as the chosen option.
			    frage.setValue(antwort instanceof String ? OK : antwort);
			}
		    });
		    // Waiting for the dialog to close keeps the next answer from going to the same dialog.
		    while (dialog.isShowing())
			Thread.sleep(20);
		}
	    } catch (Exception e) {
		throw new RuntimeException(e);
	    }
	});
	helfer.start();
	// Every item with the given text is clicked, in every menu.
	for (int i = 0; i < fenster.getJMenuBar().getMenuCount(); i++) {
	    JMenu menu = fenster.getJMenuBar().getMenu(i);
	    for (Component c : menu.getMenuComponents())
		if (c instanceof JMenuItem && eintrag.equals(((JMenuItem) c).getText()))
		    SwingUtilities.invokeAndWait(((JMenuItem) c)::doClick);
	}
	// After join, all answers have been used and the message list is complete.
	helfer.join();
	return meldungen;
    }

    File datei(String name, String inhalt) throws Exception {
	return Files.writeString(ordner.resolve(name), inhalt).toFile();
    }

    /**
     * An empty tree saves as an empty string.
     */
    String gespeichert() throws Exception {
	File datei = ordner.resolve("gespeichert.txt").toFile();
	klicke("Speichern...", datei);
	return Files.readString(datei.toPath());
    }

    JLabel label(String text) {
	for (Component c : fenster.getContentPane().getComponents())
	    if (text.equals(((JLabel) c).getText()))
		return (JLabel) c;
	return null;
    }

    @Test
    void ratenLerntNeuesTierUndFindetEs() throws Exception {
	// Abbrechen bei Tiername oder Frage lässt den Baum, wie er ist.
	klicke("Starten...", ABBRECHEN);
	assertEquals(List.of("erster Tiername: "), klicke("Starten...", "Hund"));
	// Answering no to the guess Hund leads to a prompt for the new animal, which is cancelled
	// here.
	klicke("Starten...", JOptionPane.NO_OPTION, ABBRECHEN);
	klicke("Starten...", JOptionPane.NO_OPTION, "Vogel", ABBRECHEN);
	assertEquals("#Hund\n", gespeichert());
	klicke("Starten...", JOptionPane.NO_OPTION, "Vogel", "Kann es fliegen?");
	assertEquals(List.of("Kann es fliegen?", "Ist das Tier ein(e) Vogel", "Ich bin ja so gut...."),
		klicke("Starten...", JOptionPane.YES_OPTION, JOptionPane.YES_OPTION, JOptionPane.YES_OPTION));
    }

    @Test
    void speichernSchreibtGeoeffnetenBaumWieder() throws Exception {
	klicke("Öffnen...", OK, datei("baum.txt", BAUM));
	assertEquals(BAUM, gespeichert());
	// Eine leere Frage wird als Leerzeile gespeichert und wieder gelesen.
	klicke("Öffnen...", OK, datei("leer.txt", "\n#Vogel\n#Hund\n"));
	assertEquals("\n#Vogel\n#Hund\n", gespeichert());
	// Eine Datei, die nicht angelegt werden kann, wird gemeldet.
	assertEquals(1, klicke("Speichern...", ordner.resolve("fehlt/baum.txt").toFile(), OK).size());
    }

    @Test
    void oeffnenLaedtNurZugestimmteVorhandeneDatei() throws Exception {
	klicke("Öffnen...", OK, datei("baum.txt", BAUM));
	klicke("Öffnen...", ABBRECHEN);
	// A null answer cancels the file chooser after the confirmation.
	klicke("Öffnen...", OK, null);
	assertEquals(BAUM, gespeichert());
	// System.out is captured to see the console notice about the missing file, and it is restored
	// even if the click fails.
	PrintStream alt = System.out;
	ByteArrayOutputStream ausgabe = new ByteArrayOutputStream();
	System.setOut(new PrintStream(ausgabe));
	try {
	    klicke("Öffnen...", OK, ordner.resolve("fehlt.txt").toFile());
	} finally {
	    System.setOut(alt);
	}
	assertTrue(ausgabe.toString().contains("Datei nicht vorhanden"));
	assertEquals("", gespeichert());
	// Eine zu früh endende Datei lässt einen leeren Baum.
	klicke("Öffnen...", OK, datei("kurz.txt", "Kann es fliegen?\n#Vogel\n"));
	assertEquals("", gespeichert());
    }

    @Test
    void neuVerwirftNurNachOk() throws Exception {
	klicke("Starten...", "Hund");
	klicke("Neu", ABBRECHEN);
	assertEquals("#Hund\n", gespeichert());
	klicke("Neu", OK);
	assertEquals("", gespeichert());
    }

    @Test
    void strukturZeigtBaumNurMitPasswort() throws Exception {
	klicke("Öffnen...", OK, datei("baum.txt", BAUM));
	Container cp = fenster.getContentPane();
	klicke("Struktur des Expertensystems", "falsch");
	// Neu zeichnet den Baum nur bei eingeschalteter Ansicht.
	klicke("Neu", ABBRECHEN);
	assertEquals(0, cp.getComponentCount());
	klicke("Struktur des Expertensystems", "baum");
	// The labels are polled until they appear, because they may be drawn after the dialog has
	// closed.
	while (cp.getComponentCount() == 0)
	    Thread.sleep(20);
	klicke("Neu", ABBRECHEN);
	// Five labels match the five nodes in BAUM: two questions and three animals.
	assertEquals(5, cp.getComponentCount());
	// The root sits above its child, and the yes-subtree lies to the left, as Baumausgabe lays
	// them out.
	assertTrue(label("Kann es fliegen?").getY() < label("Vogel").getY());
	assertTrue(label("Vogel").getX() < label("Bellt es?").getX());
    }
}

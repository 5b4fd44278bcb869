/*
 * Builds the main window of an animal-guessing game and routes its menu commands to a Wissensbaum
 * it owns. The constructor sizes and centers the frame, assembles three menus, and attaches one
 * listener per item that forwards to a matching handler method; only then does it show the window.
 * Handlers replace, load, save or play the tree, and when the baumanzeigen flag is set they redraw
 * it into the content pane. paint repeats that drawing on every repaint, so the picture survives
 * window refreshes. The flag is set only through the password prompt and is never cleared again.
 */
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public class Tiereraten extends JFrame {
    /**
     * Replaced only by the Neu handler; loading swaps the tree inside this same object.
     */
    private Wissensbaum wissensbaum = new Wissensbaum();
    /**
     * Gates every call to wissensbaum.ausgabe; it stays false until the password prompt succeeds.
     */
    private boolean baumanzeigen = false;

    private JMenuBar jmbMain = new JMenuBar();

    private JMenu jmuDatei = new JMenu("Datei");
    private JMenuItem DateiJMenuItem1 = new JMenuItem("Neu");
    private JMenuItem DateiJMenuItem2 = new JMenuItem("Öffnen...");
    private JMenuItem DateiJMenuItem3 = new JMenuItem("Speichern...");
    private JMenuItem DateiJMenuItem5 = new JMenuItem("Beenden");

    private JMenu jmuRaten = new JMenu("Raten");
    private JMenuItem RatenJMenuItem1 = new JMenuItem("Starten...");

    private JMenu jmuInfo = new JMenu("?");
    private JMenuItem InfoJMenuItem1 = new JMenuItem("Info");
    private JMenuItem InfoJMenuItem3 = new JMenuItem("Struktur des Expertensystems");

    public Tiereraten(String title) {
	super(title);
	// The window's close button exits at once, without the confirmation that the Beenden item asks
	// for.
	setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

	int frameWidth = 800;
	int frameHeight = 600;
	setSize(frameWidth, frameHeight);
	// Centers the window on the screen.
	Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
	// For example, a 1920x1080 screen gives x = (1920 - 800) / 2 = 560 and y = (1080 - 600) / 2 =
	// 240.
	int x = (d.width - getSize().width) / 2;
	int y = (d.height - getSize().height) / 2;
	setLocation(x, y);

	Container cp = getContentPane();
	// With no layout manager, components added to the content pane are not repositioned
	// automatically.
	cp.setLayout(null);

	setJMenuBar(jmbMain);

	jmbMain.add(jmuDatei);
	jmuDatei.add(DateiJMenuItem1);
	jmuDatei.add(DateiJMenuItem2);
	jmuDatei.add(DateiJMenuItem3);
	jmuDatei.addSeparator();
	jmuDatei.add(DateiJMenuItem5);

	jmbMain.add(jmuRaten);
	jmuRaten.add(RatenJMenuItem1);

	jmbMain.add(jmuInfo);
	jmuInfo.add(InfoJMenuItem1);
	jmuInfo.addSeparator();
	jmuInfo.add(InfoJMenuItem3);

	// Each anonymous listener only forwards the event to the handler method for its own item.
	DateiJMenuItem1.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		DateiJMenuItem1_ActionPerformed(evt);
	    }
	});

	DateiJMenuItem2.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		DateiJMenuItem2_ActionPerformed(evt);
	    }
	});

	DateiJMenuItem3.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		DateiJMenuItem3_ActionPerformed(evt);
	    }
	});

	DateiJMenuItem5.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		DateiJMenuItem5_ActionPerformed(evt);
	    }
	});

	RatenJMenuItem1.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		RatenJMenuItem1_ActionPerformed(evt);
	    }
	});

	InfoJMenuItem1.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		InfoJMenuItem1_ActionPerformed(evt);
	    }
	});

	InfoJMenuItem3.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		InfoJMenuItem3_ActionPerformed(evt);
	    }
	});

	setResizable(false);
	// Shown last, after all menus and listeners are in place.
	setVisible(true);
    }

    @Override
    public void paint(Graphics g) {
	// The frame paints itself first and the tree is drawn afterwards, so the frame's own painting
	// does not cover the tree.
	super.paint(g);
	if (baumanzeigen)
	    wissensbaum.ausgabe(this.getContentPane());
    }

    public void DateiJMenuItem1_ActionPerformed(ActionEvent evt) {
	// Cancelling or closing keeps the current tree.
	if (JOptionPane.showConfirmDialog(this, "aktuelle Wissensstruktur verwerfen?", "Wissensstruktur verwerfen",
		JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION)
	    wissensbaum = new Wissensbaum();
	// Redraws whether or not the tree was actually discarded.
	if (baumanzeigen)
	    wissensbaum.ausgabe(this.getContentPane());
    }

    public void DateiJMenuItem2_ActionPerformed(ActionEvent evt) {
	if (JOptionPane.showConfirmDialog(this, "aktuelle Wissensstruktur verwerfen?", "Wissensstruktur verwerfen",
		JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
	    // Confirming the discard but then cancelling the file dialog keeps the current tree; only
	    // an approved file reaches laden.
	    JFileChooser fileChooser = new JFileChooser();
	    if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
		wissensbaum.laden(fileChooser.getSelectedFile());
	}
    }

    public void DateiJMenuItem3_ActionPerformed(ActionEvent evt) {
	JFileChooser fileChooser = new JFileChooser();
	// Saving asks for no confirmation; speichern reports its own errors.
	if (fileChooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION)
	    wissensbaum.speichern(fileChooser.getSelectedFile());
    }

    public void DateiJMenuItem5_ActionPerformed(ActionEvent evt) {
	// Only OK ends the program; Cancel or closing the dialog returns to the game.
	if (JOptionPane.showConfirmDialog(this, "Wollen Sie das Programm wirklich beenden?", "Programm beenden",
		JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION)
	    System.exit(0);
    }

    public void RatenJMenuItem1_ActionPerformed(ActionEvent evt) {
	// A full round of questions, and possibly learning, runs inside this call through modal
	// dialogs before the redraw.
	wissensbaum.durchlaufeWissensstrukturUndLerne();
	if (baumanzeigen)
	    wissensbaum.ausgabe(this.getContentPane());
    }

    public void InfoJMenuItem1_ActionPerformed(ActionEvent evt) {
	// A confirm dialog used as a plain message box; its answer is ignored.
	JOptionPane.showConfirmDialog(this, "Version 1.0 vom 05.03.2009", "Expertensystem Tiereraten",
		JOptionPane.YES_NO_OPTION);
    }

    public void InfoJMenuItem3_ActionPerformed(ActionEvent evt) {
	// Only the exact expected text turns the display on; a wrong entry or Cancel (null) leaves the
	// flag unchanged.
	if ("baum".equals(JOptionPane.showInputDialog(this, "Wie lautet das Passwort?", "Passwort",
		JOptionPane.WARNING_MESSAGE)))
	    baumanzeigen = true;
	// Closing the dialog does not call paint, so the tree is drawn at once by asking for it.
	repaint();
    }

    public static void main(String[] args) {
	// The constructor itself makes the window visible, so the reference does not need to be kept.
	new Tiereraten("Tiereraten");
    }
}

/*
 * Keeps the game's knowledge as a binary tree whose question nodes hold Frage objects and whose
 * animal nodes hold Tier objects, and plays, loads and saves that tree. A round walks from the
 * root, going left on yes and right otherwise, until it reaches an animal. On a wrong guess it
 * turns that leaf into a new question node. Saving writes the tree in pre-order, one line per node
 * with '#' marking animals, and loading rebuilds it in the same order, so the two recursions must
 * stay in step.
 */
import java.awt.Container;
import java.io.BufferedReader;
import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import javax.swing.JOptionPane;

public class Wissensbaum {
    /**
     * Package-visible, and replaced wholesale by laden.
     */
    BinTree baum = new BinTree();

    public void durchlaufeWissensstrukturUndLerne() {
	if (baum.isEmpty()) {
	    Tier erstesTier = new Tier(
		    JOptionPane.showInputDialog(null, "erster Tiername: ", "Tiername eingeben", JOptionPane.QUESTION_MESSAGE));
	    // Abbrechen liefert null: dann bleibt der Baum leer.
	    if (erstesTier.getTier() != null)
		baum.setRootItem(erstesTier);
	} else {
	    BinTree knoten = baum;
	    // Any answer other than yes, including closing the dialog, takes the right branch.
	    while (knoten.getRootItem() instanceof Frage) {
		int antwort = JOptionPane.showConfirmDialog(null, ((Frage) knoten.getRootItem()).getFrage(), "Frage",
			JOptionPane.YES_NO_OPTION);
		if (antwort == JOptionPane.YES_OPTION)
		    knoten = knoten.getLeftTree();
		else
		    knoten = knoten.getRightTree();
	    }
	    int antwort = JOptionPane.showConfirmDialog(null,
		    "Ist das Tier ein(e) " + ((Tier) knoten.getRootItem()).getTier(), "Tier",
		    JOptionPane.YES_NO_OPTION);
	    if (antwort == JOptionPane.YES_OPTION)
		JOptionPane.showConfirmDialog(null, "Ich bin ja so gut....", "Gewonnen", JOptionPane.YES_NO_OPTION);
	    else {
		Tier neuesTier = new Tier(
			JOptionPane.showInputDialog(null, "neuer Tiername: ", "Tiername eingeben", JOptionPane.QUESTION_MESSAGE));
		// Abbrechen bei Name oder Frage lernt nichts.
		if (neuesTier.getTier() == null)
		    return;
		Frage frage = new Frage(JOptionPane.showInputDialog(null,
			"Unterscheidungsfrage, welche für " + neuesTier.getTier() + " mit ja beantwortet werden muss: ",
			"Unterscheidungsfrage eingeben", JOptionPane.QUESTION_MESSAGE));
		if (frage.getFrage() == null)
		    return;
		// Learning example: leaf Hund, new animal Vogel and question "Kann es fliegen?" give a
		// question node with Vogel on the left (yes) and Hund on the right.
		Tier altesTier = (Tier) knoten.getRootItem();
		knoten.setRootItem(frage);
		knoten.setLeftTree(new BinTree(neuesTier));
		knoten.setRightTree(new BinTree(altesTier));
	    }
	}
    }

    // Zeilen mit '#' am Anfang sind Tiere (Blätter), alle anderen Fragen mit zwei Teilbäumen
    private void ladeRekursiv(BufferedReader puffer, BinTree knoten) throws IOException {
	// Reads in the same pre-order that speichernRekursiv writes, e.g. "Kann es fliegen?",
	// "#Vogel", "#Hund"; an empty line is an empty question.
	String s = puffer.readLine();
	// A file that ends before every question has both of its subtrees is reported as incomplete
	// and handled in laden.
	if (s == null)
	    throw new EOFException("Datei unvollständig");
	if (s.startsWith("#")) {
	    s = s.substring(1);
	    knoten.setRootItem(new Tier(s));
	}
	else {
	    knoten.setRootItem(new Frage(s));
	    ladeRekursiv(puffer, knoten.getLeftTree());
	    ladeRekursiv(puffer, knoten.getRightTree());
	}
    }

    public void laden(File datei) {
	try {
	    // The old tree is dropped before the file is opened, so a missing file also leaves an
	    // empty tree.
	    baum = new BinTree();
	    FileReader eingabedatei = new FileReader(datei);
	    BufferedReader puffer = new BufferedReader(eingabedatei);
	    try {
		ladeRekursiv(puffer, baum);
	    } finally {
		eingabedatei.close();
	    }
	} catch (FileNotFoundException e) {
	    System.out.println("Datei nicht vorhanden");
	} catch (IOException e) {
	    // A broken file leaves an empty tree, not a half-built one.
	    baum = new BinTree();
	    System.err.println(e.toString());
	}
    }

    private void speichernRekursiv(Writer ausgabedatei, BinTree knoten) throws IOException {
	// Empty subtrees write nothing, so only nodes that are present appear in the file.
	if (!knoten.isEmpty()) {
	    if (knoten.getRootItem() instanceof Tier)
		ausgabedatei.write("#" + ((Tier) knoten.getRootItem()).getTier() + "\n");
	    else
		ausgabedatei.write(((Frage) knoten.getRootItem()).getFrage() + "\n");
	    speichernRekursiv(ausgabedatei, knoten.getLeftTree());
	    speichernRekursiv(ausgabedatei, knoten.getRightTree());
	}
    }

    public void speichern(File datei) {
	try {
	    FileWriter ausgabedatei = new FileWriter(datei);
	    try {
		speichernRekursiv(ausgabedatei, baum);
	    } finally {
		ausgabedatei.close();
	    }
	} catch (IOException e) {
	    System.err.println(e.toString());
	    JOptionPane.showMessageDialog(null, "Datei nicht gespeichert: " + e.getMessage(), "Speichern",
		    JOptionPane.ERROR_MESSAGE);
	}
    }

    public void ausgabe(Container cp) {
	// Drawing is delegated to Baumausgabe with the current tree, so it shows the latest load or
	// learning step.
	Baumausgabe.ausgabe(cp, baum);
    }
}

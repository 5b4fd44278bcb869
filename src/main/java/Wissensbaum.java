import java.awt.Container;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import javax.swing.JOptionPane;

/**
 * Questions are inner nodes and animals are leaves; yes leads to the left subtree, no to the
 * right.
 */
public class Wissensbaum {
    BinTree baum = new BinTree();

    public void durchlaufeWissensstrukturUndLerne() {
	// On an empty tree the first round only asks for an animal and guesses nothing.
	if (baum.isEmpty()) {
	    Tier erstesTier = new Tier(
		    JOptionPane.showInputDialog(null, "erster Tiername: ", "Tiername eingeben", JOptionPane.QUESTION_MESSAGE));
	    baum.setRootItem(erstesTier);
	} else {
	    BinTree knoten = baum;
	    while (knoten.getRootItem() instanceof Frage) {
		int antwort = JOptionPane.showConfirmDialog(null, ((Frage) knoten.getRootItem()).getFrage(), "Frage",
			JOptionPane.YES_NO_OPTION);
		// Any answer other than yes, including closing the dialog, follows the no branch.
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
		Frage frage = new Frage(JOptionPane.showInputDialog(null,
			"Unterscheidungsfrage, welche für " + neuesTier.getTier() + " mit ja beantwortet werden muss: ",
			"Unterscheidungsfrage eingeben", JOptionPane.QUESTION_MESSAGE));
		// The guessed leaf becomes the new question: the new animal goes left because it answers
		// yes, the old one right.
		Tier altesTier = (Tier) knoten.getRootItem();
		knoten.setRootItem(frage);
		knoten.setLeftTree(new BinTree(neuesTier));
		knoten.setRightTree(new BinTree(altesTier));
	    }
	}
    }

    // Zeilen mit '#' am Anfang sind Tiere (Blätter), alle anderen Fragen mit zwei Teilbäumen
    private void ladeRekursiv(BufferedReader puffer, BinTree knoten) {
	// Reads in the same pre-order that speichernRekursiv writes, e.g. "Kann es fliegen?",
	// "#Vogel", "#Hund".
	try {
	    String s = puffer.readLine();
	    if (s.charAt(0) == '#') {
		s = s.substring(1);
		knoten.setRootItem(new Tier(s));
	    }
	    else {
		knoten.setRootItem(new Frage(s));
		ladeRekursiv(puffer, knoten.getLeftTree());
		ladeRekursiv(puffer, knoten.getRightTree());
	    }
	} catch (IOException e) {
	    System.err.println(e.toString());
	}
    }

    public void laden(File datei) {
	try {
	    // The tree is replaced before the file is opened, so a missing file leaves an empty tree.
	    baum = new BinTree();
	    FileReader eingabedatei = new FileReader(datei);
	    BufferedReader puffer = new BufferedReader(eingabedatei);
	    ladeRekursiv(puffer, baum);
	    eingabedatei.close();
	} catch (FileNotFoundException e) {
	    System.out.println("Datei nicht vorhanden");
	} catch (IOException e) {
	    System.err.println(e.toString());
	}
    }

    private void speichernRekursiv(Writer ausgabedatei, BinTree knoten) {
	try {
	    if (!knoten.isEmpty()) {
		// The '#' prefix marks an animal for ladeRekursiv.
		if (knoten.getRootItem() instanceof Tier)
		    ausgabedatei.write("#" + ((Tier) knoten.getRootItem()).getTier() + "\n");
		else
		    ausgabedatei.write(((Frage) knoten.getRootItem()).getFrage() + "\n");
		speichernRekursiv(ausgabedatei, knoten.getLeftTree());
		speichernRekursiv(ausgabedatei, knoten.getRightTree());
	    }
	} catch (IOException e) {
	    System.err.println(e.toString());
	}
    }

    public void speichern(File datei) {
	try {
	    FileWriter ausgabedatei = new FileWriter(datei);
	    speichernRekursiv(ausgabedatei, baum);
	    ausgabedatei.close();
	} catch (IOException e) {
	    System.err.println(e.toString());
	}
    }

    public void ausgabe(Container cp) {
	Baumausgabe.ausgabe(cp, baum);
    }
}

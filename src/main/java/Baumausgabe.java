import java.awt.Container;

import javax.swing.JLabel;

/**
 * Shows the tree in a content pane with a null layout: one label a node, each level lower, the
 * yes-subtree in the left half of a node's width and the no-subtree in the right half.
 */
public class Baumausgabe {
    public static void ausgabe(Container cp, BinTree baum) {
	// Only the labels of the last output stand in the pane.
	cp.removeAll();
	ausgabeRekursiv(cp, baum, 0, cp.getWidth(), 10);
	cp.repaint();
    }

    private static void ausgabeRekursiv(Container cp, BinTree knoten, int x, int breite, int y) {
	if (!knoten.isEmpty()) {
	    JLabel label = new JLabel(knoten.getRootItem().toString(), JLabel.CENTER);
	    label.setBounds(x, y, breite, 20);
	    cp.add(label);
	    ausgabeRekursiv(cp, knoten.getLeftTree(), x, breite / 2, y + 40);
	    ausgabeRekursiv(cp, knoten.getRightTree(), x + breite / 2, breite - breite / 2, y + 40);
	}
    }
}

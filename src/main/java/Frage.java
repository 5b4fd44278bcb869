/**
 * Holds one question text of the knowledge tree; toString returns it unchanged.
 */
public class Frage {
	private String frage;

	public Frage(String frage) {
		this.frage = frage;
	}

	public String getFrage() {
		return this.frage;
	}

	@Override
	public String toString() {
		return this.frage;
	}
}

/*
 * Parses a JSON array into Locations, one per element, whose address joins gram1 and gram2 with a
 * space; for example ice and cream give "ice cream".
 */
package unnamed;

import java.util.Vector;

public final class WordList
    extends ResponseParser {

	/**
	 * Never cleared, so results accumulate across parse calls.
	 */
	private Vector words;

	public WordList() {
		words = new Vector();
	}

	public Vector getWords() {
		return words;
	}


	public void parse(String json) throws ParseException {
		try {
			JsonArray array = new JsonArray(json);

			for (int i = 0; i < array.length(); i++) {
				JsonObject item = array.getObject(i);
				Location l = new Location();
				l.setAddress(item.getString("gram1") + " " + item.getString("gram2"));
				System.out.println("Word :" + l.getAddress());
				words.addElement(l);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
}

package pum.simuref.utils;

import java.util.Arrays;
import java.util.List;

import javax.swing.JOptionPane;

import org.eclipse.uml2.uml.NamedElement;

/**
 * Lets the user choose among the model elements that match a Java element.
 */
public class InformationsGui {

	/** No candidate gives null, one gives it, several a dialog (null on cancel). */
	public static NamedElement checkCandidates(int preselected, List<? extends NamedElement> candidates) {
		if (candidates.size() < 2)
			return candidates.isEmpty() ? null : candidates.get(0);
		Object[] names = candidates.stream().map(NamedElement::getQualifiedName).toArray();
		// preselected must index candidates, or names[preselected] throws.
		Object chosen = JOptionPane.showInputDialog(null, "Choose the model element:", "Several match",
				JOptionPane.QUESTION_MESSAGE, null, names, names[preselected]);
		// Equal qualified names map back to the first such candidate.
		return chosen == null ? null : candidates.get(Arrays.asList(names).indexOf(chosen));
	}

}

/*
 * Connects a Java field rename to the matching UML attribute. Candidate Property elements are
 * matched for the field and narrowed to one by InformationsGui. The rename's new name goes to the
 * "newName" port unchanged and the Property to "selectedEObject". The Property is then set as the
 * controller's only selection, and the LTK processor is fetched.
 */
package pum.simuref.codetomodel.participant.javatouml.rename;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.IField;
import org.eclipse.uml2.uml.Property;

import pum.simuref.codetomodel.participant.EmfRenameParticipant;
import pum.simuref.matching.Measurement;
import pum.simuref.utils.IUmlModelRefactorings;
import pum.simuref.utils.InformationsGui;
import pum.simuref.utils.Preferences;

public class RenameFieldParticipant extends EmfRenameParticipant {

	private IField fIField;

	private Property fProperty;

	private static final String EMFREFACTORINGID = IUmlModelRefactorings.RENAME_ATTRIBUTE;

	@Override
	protected boolean initialize(Object element) {
		super.initialize(EMFREFACTORINGID);

		fIField = (IField) element;

		// The matching algorithm is chosen before matching is read, so the lookup below uses the
		// configured code-to-model algorithm.
		setJavaToEmfMatching(Preferences.MATCHING_C2M_ALGO);

		Measurement.start();

		List<EObject> candidatesTemp = matching.getMatchingEmfElementsForIField(fIField);

		Measurement.stop();

		List<Property> candidates = new ArrayList<>();
		// A match that is not a Property makes this cast throw ClassCastException.
		for (EObject eobject : candidatesTemp) {
			candidates.add((Property)eobject);
		}
		fProperty = (Property) InformationsGui.checkCandidates(0, candidates);

		// A null choice returns false before the ports are written, so no model processor is
		// obtained.
		if (fProperty == null) 
			return false;

		// Unlike a type rename, a field's new name has no file extension, so it is passed through
		// as given.
		dataManagement.getInPortByName("newName").setValue(fRenameArguments.getNewName());
		dataManagement.getInPortByName("selectedEObject").setValue(fProperty);

		List<EObject> selection = new ArrayList<>();
		selection.add(fProperty);
		controller.setSelection(selection);
		modelRefactoringProcessor = controller.getLtkRefactoringProcessor();

		return true;
	}

	@Override
	public String getName() {
		return "UMLRenameClassParticipant";
	}

}

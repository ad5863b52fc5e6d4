/*
 * Connects a Java field move to the matching UML attribute. It finds candidate Property elements
 * for the field and narrows them to one with InformationsGui. It then fills the "className" and
 * "selectedEObject" ports, makes the Property the controller's only selection, and takes the LTK
 * processor from the controller.
 */
package pum.simuref.codetomodel.participant.javatouml.move;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.Property;

import pum.simuref.codetomodel.participant.EmfMoveParticipant;
import pum.simuref.matching.Measurement;
import pum.simuref.utils.IUmlModelRefactorings;
import pum.simuref.utils.InformationsGui;
import pum.simuref.utils.Preferences;

public class MoveFieldParticipant extends EmfMoveParticipant {

	private IField fIField;

	private Property fProperty;

	private IType fIType;

	private static final String EMFREFACTORINGID = IUmlModelRefactorings.MOVE_ATTRIBUTE;

	@Override
	protected boolean initialize(Object element) {
		super.initialize(EMFREFACTORINGID);

		fIField = (IField) element;
		// A destination that is not an IType makes this cast throw, so initialize never reaches
		// the matching.
		fIType = (IType) fMoveArguments.getDestination();

		setJavaToEmfMatching(Preferences.MATCHING_C2M_ALGO);

		// Measurement is started and stopped around the matching call alone, so candidate
		// conversion and the GUI choice fall outside it.
		Measurement.start();

		List<EObject> candidatesTemp = matching.getMatchingEmfElementsForIField(fIField);

		Measurement.stop();

		List<Property> candidates = new ArrayList<>();
		// Each match is cast to Property; a match of another type throws ClassCastException here
		// instead of being skipped.
		for (EObject eobject : candidatesTemp) {
			candidates.add((Property)eobject);
		}
		fProperty = (Property) InformationsGui.checkCandidates(0, candidates);

		// A null choice makes initialize return false before any port, selection or processor is
		// set.
		if (fProperty == null) 
			return false;

		// Only the destination's simple name goes to the port, not its qualified name.
		dataManagement.getInPortByName("className").setValue(fIType.getElementName());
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

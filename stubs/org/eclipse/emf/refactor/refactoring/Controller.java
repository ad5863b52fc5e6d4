package org.eclipse.emf.refactor.refactoring;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.NullChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant;
import org.eclipse.ltk.core.refactoring.participants.RefactoringProcessor;
import org.eclipse.ltk.core.refactoring.participants.SharableParticipants;
import org.eclipse.uml2.uml.NamedElement;

/**
 * Stand-in for EMF Refactor, which no registry serves: a UML model refactoring (uml.rename… sets
 * the name to newName, uml.move… moves into the Class className) and its LTK processor.
 */
public class Controller extends RefactoringProcessor {

	private final String fId;

	private final DataManagement fDataManagement = new DataManagement();

	private List<EObject> fSelection = List.of();

	public Controller(String id) {
		fId = id;
	}

	public DataManagement getDataManagement() {
		return fDataManagement;
	}

	public void setSelection(List<EObject> selection) {
		fSelection = selection;
	}

	public RefactoringProcessor getLtkRefactoringProcessor() {
		return this;
	}

	private String parameter(String name) {
		return (String) fDataManagement.getInPortByName(name).getValue();
	}

	private EObject findTargetClass() {
		for (Iterator<EObject> it = EcoreUtil.getRootContainer(fSelection.get(0)).eAllContents(); it.hasNext();) {
			EObject candidate = it.next();
			if (candidate instanceof org.eclipse.uml2.uml.Class
					&& ((NamedElement) candidate).getName().equals(parameter("className")))
				return candidate;
		}
		return null;
	}

	@Override
	public Object[] getElements() {
		return fSelection.toArray();
	}

	@Override
	public String getIdentifier() {
		return fId;
	}

	@Override
	public String getProcessorName() {
		return fId;
	}

	@Override
	public boolean isApplicable() {
		return !fSelection.isEmpty();
	}

	@Override
	public RefactoringStatus checkInitialConditions(IProgressMonitor pm) {
		return new RefactoringStatus();
	}

	@Override
	public RefactoringStatus checkFinalConditions(IProgressMonitor pm, CheckConditionsContext context) {
		if (fId.startsWith("uml.move") && findTargetClass() == null)
			return RefactoringStatus.createFatalErrorStatus("The model has no class " + parameter("className"));
		return new RefactoringStatus();
	}

	/** Changes and saves the model; NullChange brings the rest. */
	@Override
	public Change createChange(IProgressMonitor pm) {
		return new NullChange(fId) {

			@Override
			@SuppressWarnings("unchecked")
			public Change perform(IProgressMonitor monitor) {
				EObject element = fSelection.get(0);
				if (fId.startsWith("uml.move"))
					((List<EObject>) findTargetClass().eGet(element.eContainingFeature())).add(element);
				else
					((NamedElement) element).setName(parameter("newName"));
				try {
					element.eResource().save(null);
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
				return null;
			}
		};
	}

	@Override
	public RefactoringParticipant[] loadParticipants(RefactoringStatus status,
			SharableParticipants sharedParticipants) {
		return new RefactoringParticipant[0];
	}

}

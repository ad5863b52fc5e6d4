/*
 * Loads the UML model at Preferences.getModelPath into a fresh resource set when constructed. For
 * a JDT type, field or method, it then returns each model element of the matching UML kind whose
 * name equals the Java element's simple name. All three lookups walk the whole model through
 * match, so each call is one full traversal.
 */
package pum.simuref.matching;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.resource.UMLResource;

import pum.simuref.utils.Preferences;

/**
 * Matches Java elements by name to the elements of the UML model that the settings name.
 */
public class JavaToEmfMatching {

	private final Resource fModel;

	public JavaToEmfMatching() {
		ResourceSet resourceSet = new ResourceSetImpl();
		// Registering the UML package and the .uml factory lets getResource parse the file without
		// Eclipse's extension registries.
		resourceSet.getPackageRegistry().put(UMLPackage.eNS_URI, UMLPackage.eINSTANCE);
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(UMLResource.FILE_EXTENSION,
				UMLResource.Factory.INSTANCE);
		// The true flag loads the model here, so an unreadable model makes the constructor throw.
		fModel = resourceSet.getResource(URI.createFileURI(Preferences.getModelPath()), true);
	}

	public List<EObject> getMatchingEmfElementsForIType(IType type) {
		return match(org.eclipse.uml2.uml.Class.class, type.getElementName(), null);
	}

	public List<EObject> getMatchingEmfElementsForIField(IField field) {
		return match(Property.class, field.getElementName(), field.getDeclaringType());
	}

	public List<EObject> getMatchingEmfElementsForIMethod(IMethod method) {
		return match(Operation.class, method.getElementName(), method.getDeclaringType());
	}

	/** A member matches only in a Class named like its declaring type. */
	private List<EObject> match(Class<?> kind, String name, IType declaringType) {
		List<EObject> matches = new ArrayList<>();
		for (Iterator<EObject> it = fModel.getAllContents(); it.hasNext();) {
			EObject element = it.next();
			// A null declaringType skips the container test; otherwise field Person.name matches a
			// Property named name only when it sits directly in a Class named Person, so one in
			// Address does not match.
			if (kind.isInstance(element) && name.equals(((NamedElement) element).getName()) && (declaringType == null
					|| element.eContainer() instanceof org.eclipse.uml2.uml.Class && declaringType.getElementName()
							.equals(((NamedElement) element.eContainer()).getName())))
				matches.add(element);
		}
		return matches;
	}

}

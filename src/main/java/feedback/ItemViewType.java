/*
 * Lists the fourteen view kinds a FieldModel can report: twelve reached from field types, plus
 * Privacy and Button.
 */
package feedback;

public enum ItemViewType {

    Header,

    Text,

    Comment,

    Smiles,

    Email,

    Image,

    RadioButtons,

    CheckBoxes,

    Nps,

    Screenshot,

    Rating,

    Privacy,

    Button,

    Stars;

    ItemViewType() {
    }

}

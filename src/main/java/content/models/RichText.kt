package content.models

/** A rich-text node tree as the content API sends it (subtitle, content, captions). */
typealias RichText = NetworkMarkup

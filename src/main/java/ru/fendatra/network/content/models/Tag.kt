package ru.fendatra.network.content.models

/** A tag (id, url part, title): the same JSON object as a tag-cloud item. */
typealias Tag = TagCloudItem

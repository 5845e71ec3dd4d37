package app.followers

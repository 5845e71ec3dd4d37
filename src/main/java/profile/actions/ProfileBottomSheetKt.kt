package profile.actions

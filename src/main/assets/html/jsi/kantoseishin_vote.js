/* Injected by KantoVoteBridge into the fighting-spirit vote page (loaded as a javascript: URL, so
   this file uses no line comments and no per-cent sign). A vote form is not submitted by the page:
   its fields are encoded as a query string and handed to the app through
   bridge.postRequest(url, query), which sends the request with the user's credentials. */
(function () {
  if (typeof window.bridge === 'undefined' || window.__kantoseishinVoteInjected) { return; }
  window.__kantoseishinVoteInjected = true;

  function encodeForm(form) {
    var parts = [];
    var elements = form.elements;
    for (var i = 0; i < elements.length; i++) {
      var e = elements[i];
      if (!e.name || e.disabled) { continue; }
      var type = (e.type || '').toLowerCase();
      if (type === 'file' || type === 'submit' || type === 'button' || type === 'reset' || type === 'image') { continue; }
      if ((type === 'checkbox' || type === 'radio') && !e.checked) { continue; }
      if (e.tagName && e.tagName.toLowerCase() === 'select' && e.multiple) {
        for (var j = 0; j < e.options.length; j++) {
          if (e.options[j].selected) {
            parts.push(encodeURIComponent(e.name) + '=' + encodeURIComponent(e.options[j].value));
          }
        }
        continue;
      }
      parts.push(encodeURIComponent(e.name) + '=' + encodeURIComponent(e.value));
    }
    return parts.join('&');
  }

  function send(form, submitter) {
    var query = encodeForm(form);
    if (submitter && submitter.name) {
      var pair = encodeURIComponent(submitter.name) + '=' + encodeURIComponent(submitter.value || '');
      query = query ? query + '&' + pair : pair;
    }
    var url = form.action || window.location.href;
    try {
      window.bridge.postRequest(String(url), query);
    } catch (err) {
      if (window.bridge.showError) { window.bridge.showError(String(err)); }
    }
  }

  document.addEventListener('submit', function (event) {
    var form = event.target;
    if (!form || !form.elements) { return; }
    event.preventDefault();
    event.stopPropagation();
    send(form, event.submitter);
  }, true);

  /* form.submit() called from page script fires no submit event. */
  var nativeSubmit = HTMLFormElement.prototype.submit;
  HTMLFormElement.prototype.submit = function () {
    if (this.elements) { send(this, null); return; }
    return nativeSubmit.apply(this, arguments);
  };

  if (window.bridge.log) { window.bridge.log('kantoseishin_vote.js injected'); }
})();

// Creates the app's classes on the Parse Server and loads sample-data.json into them.
// Loading again updates the same objects (fixed ids), so nothing is duplicated.
const data = require('./sample-data.json');

const url = process.env.PARSE_URL || 'http://127.0.0.1:1337/parse';
const headers = {
  'X-Parse-Application-Id': 'YOUR_PARSE_APPLICATION_ID',
  'X-Parse-Master-Key': process.env.PARSE_MASTER_KEY || 'BEST_GOALS_MASTER_KEY',
  'Content-Type': 'application/json',
};

const pointer = (className) => ({ type: 'Pointer', targetClass: className });
const schemas = {
  Player: { name: { type: 'String' } },
  Team: { name: { type: 'String' }, isNationalTeam: { type: 'Boolean' } },
  Goal: {
    player: pointer('Player'), team: pointer('Team'), rivalTeam: { type: 'String' },
    date: { type: 'String' }, link: { type: 'String' }, rating: { type: 'Number' },
  },
  Rate: { installationId: { type: 'String' }, goal: pointer('Goal'), stars: { type: 'Number' } },
  Suggestion: {
    installationId: { type: 'String' }, player: { type: 'String' }, match: { type: 'String' },
    date: { type: 'String' }, comments: { type: 'String' },
  },
};

async function call(method, path, body) {
  const response = await fetch(url + path, { method, headers, body: JSON.stringify(body) });
  return { status: response.status, json: await response.json() };
}

function withPointers(className, object) {
  const fields = { ...object };
  for (const [name, field] of Object.entries(schemas[className])) {
    if (field.type === 'Pointer' && typeof fields[name] === 'string') {
      fields[name] = { __type: 'Pointer', className: field.targetClass, objectId: fields[name] };
    }
  }
  return fields;
}

async function main() {
  for (const [className, fields] of Object.entries(schemas)) {
    const existing = await call('GET', '/schemas/' + className);
    if (existing.status !== 200) {
      const created = await call('POST', '/schemas/' + className, { className, fields });
      if (created.status !== 200) throw new Error(className + ': ' + JSON.stringify(created.json));
    }
  }
  for (const className of ['Player', 'Team', 'Goal']) {
    for (const object of data[className]) {
      const { objectId, ...fields } = withPointers(className, object);
      let saved = await call('PUT', `/classes/${className}/${objectId}`, fields);
      if (saved.status === 404) saved = await call('POST', '/classes/' + className, { objectId, ...fields });
      if (saved.status >= 300) throw new Error(className + ' ' + objectId + ': ' + JSON.stringify(saved.json));
    }
  }
  console.log('sample data loaded');
}

main().catch((error) => { console.error(error); process.exit(1); });
